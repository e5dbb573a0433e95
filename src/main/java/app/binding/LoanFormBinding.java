/*
 * Binds one editable row of a list form. It maps the layout's views once and attaches listeners
 * that call back into this class with small integer ids. Each event goes either into the view
 * model's row list at position or to the click handler. View state flows the other way in
 * executeBindings, which copies the bound item's amount text, payment text, checkbox, radio and
 * spinner values into the views. Only item changes and the first pass touch the views, because
 * position, viewModel and handler are read fresh inside the callbacks.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenbemex.loancalculator.R;

import app.loan.calculator.CalculatorViewModel;
import app.loan.calculator.LoanExtra;
import callbacks.CheckedChangeListener;
import databinding.adapters.BindingAdapter;
import databinding.adapters.CheckedBindingAdapter;
import databinding.adapters.VisibilityBindingAdapter;
import kotlin.jvm.functions.Function1;
import listener.ClickHandler;
import listener.ItemClickListener;
import listener.SelectionHandler;
import listener.TextChangeHandler;

import java.util.List;

public final class LoanFormBinding extends FormBindingBase implements TextChangeHandler.TextCallback, ClickHandler.ClickCallback, SelectionHandler.SelectionCallback, CheckedChangeListener.CheckedChangeCallback {

    /**
     * Extra views located by id go into slots 10 to 12, while the constructor reads slots 0 to 9;
     * the 13 passed to mapBindings is one past the highest slot.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    static {
        VIEW_ID_INDEX.put(R.id.linear1, 10);
        VIEW_ID_INDEX.put(R.id.textInputLayout, 11);
        VIEW_ID_INDEX.put(R.id.textInputLayout2, 12);
    }

    public final TextChangeHandler amountTextWatcher;

    public final ClickHandler paymentClickListener;

    public final ClickHandler helpClickListener;

    public final TextChangeHandler paymentTextWatcher;

    public final CheckedChangeListener checkedChangeListener;

    public final ClickHandler firstRadioListener;

    public final ClickHandler secondRadioListener;

    public final SelectionHandler spinnerListener;


    /**
     * Bit 0x1 is item, 0x2 position, 0x4 viewModel and 0x8 handler, and 0x10 is the first full
     * bind that also attaches listeners. The initial -1 marks everything pending until the
     * constructor narrows it.
     */
    public long dirtyFlags = -1L;

    public LoanFormBinding(DataBindingComponent component, View parent) {
        this(component, parent, mapBindings(component, parent, 13, VIEW_ID_INDEX));
    }

    // Receives the views of the layout, mapped once by their index
    private LoanFormBinding(DataBindingComponent component, View parent, Object[] bindings) {
        super(component,
            parent,
            ((AppCompatEditText) bindings[1]),
            ((ImageView) bindings[3]),
            ((CardView) bindings[0]),
            ((AppCompatEditText) bindings[2]),
            ((CheckBox) bindings[4]),
            ((RadioGroup) bindings[7]),
            ((RadioButton) bindings[8]),
            ((RadioButton) bindings[9]),
            ((Spinner) bindings[6]),
            ((TextView) bindings[5]));
        // Clears the tags that mapBindings used to locate each view, now that every view is held
        // in a field.
        this.amountField.setTag(null);
        this.helpIcon.setTag(null);
        this.cardView.setTag(null);
        this.paymentField.setTag(null);
        this.checkBox.setTag(null);
        this.radioGroup.setTag(null);
        this.firstRadio.setTag(null);
        this.secondRadio.setTag(null);
        this.spinner.setTag(null);
        this.label.setTag(null);
        parent.setTag(R.id.dataBinding, this);
        // The numbers are the ids passed back to handleClick, setTextValue and handleIntChange; they
        // must match the cases there.
        amountTextWatcher = new TextChangeHandler(this, 1);
        firstRadioListener = new ClickHandler(this, 7);
        paymentClickListener = new ClickHandler(this, 3);
        helpClickListener = new ClickHandler(this, 4);
        paymentTextWatcher = new TextChangeHandler(this, 2);
        secondRadioListener = new ClickHandler(this, 8);
        spinnerListener = new SelectionHandler(this, 6);
        checkedChangeListener = new CheckedChangeListener(this);
        // Setting only 0x10 makes the first executeBindings both fill the views from item and
        // attach every listener, because the 0x11 mask also matches it.
        synchronized (this) {
            dirtyFlags = 16L;
        }
        // Schedules executeBindings instead of running it now, so setters called right after
        // construction fold into the same pass.
        requestRebind();
    }

    @Override
    public final void handleClick(int viewId, View view) {
        // Ids 3 and 4 come from the payment field and the help icon, and 7 and 8 come from the two
        // radio buttons; any other id is ignored.
        switch(viewId) {
            case 3: {
                ItemClickListener value = handler;
                if (value != null) {
                    ((Function1) value.action).invoke(view);
                }
                return;
            }
            case 4: {
                int value1 = position;
                CalculatorViewModel value = viewModel;
                if (value != null) {
                    // Removes the row at this position and reports the change
                    List<LoanExtra> list = value.getRowsLive().getValue();
                    if (list != null) {
                        list.remove(value1);
                    }
                    value.getRowAddedLive().setValue(Boolean.TRUE);
                }
                return;
            }
            case 7: {
                int value1 = position;
                CalculatorViewModel value = viewModel;
                if (value != null) {
                    // Value 0 is what executeBindings shows as firstRadio checked, since any radio
                    // value other than 1 checks the first button.
                    value.setRowRadio(value1, 0);
                }
                return;
            }
            case 8: {
                int value1 = position;
                CalculatorViewModel value = viewModel;
                if (value != null) {
                    value.setRowRadio(value1, 1);
                }
                return;
            }
        }
    }
    @Override
    public final void handleIntChange(int viewId, int spinner) {
        // viewId is not read because spinnerListener is the only selection source. The new index
        // is stored in the row's spinner2 without a rebind.
        int value1 = position;
        CalculatorViewModel value = viewModel;
        if (value != null) {
            List<LoanExtra> list = value.getRowsLive().getValue();
            LoanExtra extra;
            if (list != null) {
                extra = list.get(value1);
            } else {
                extra = null;
            }
            if (extra != null) {
                extra.spinner2 = spinner;
            }
        }
    }
    @Override
    public final void setTextValue(int viewId, CharSequence txt) {
        LoanExtra extra = null;
        // Case 1 comes from amountField and stores the text in amount2; case 2 comes from
        // paymentField and stores it in date2. Both look the row up by position in the view
        // model's list instead of using item.
        switch(viewId) {
            case 1: {
                int value2 = position;
                CalculatorViewModel value1 = viewModel;
                if (value1 != null) {
                    List<LoanExtra> list = value1.getRowsLive().getValue();
                    if (list != null) {
                        extra = list.get(value2);
                    }
                    if (extra != null) {
                        extra.amount2 = txt.toString();
                    }
                }
                return;
            }
            case 2: {
                int value2 = position;
                CalculatorViewModel value1 = viewModel;
                if (value1 != null) {
                    List<LoanExtra> list = value1.getRowsLive().getValue();
                    if (list != null) {
                        extra = list.get(value2);
                    }
                    if (extra != null) {
                        extra.date2 = txt.toString();
                    }
                }
                return;
            }
        }
    }

    /** The checkbox writes the row's flag; the rebind then shows or hides the row's options. */
    @Override
    public final void onCheckedChanged(boolean checked) {
        LoanExtra extra = item;
        if (extra != null) {
            extra.checkbox = checked;
        }
        // Passing the same item back sets bit 0x1, and this happens even when item is null.
        setItem(extra);
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // its bit again for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoanExtra item = this.item;
        String amount = null;
        String payment = null;
        int labelVisibility = 0;
        int spinnerSelection = 0;
        boolean isChecked = false;
        boolean firstChecked = false;
        boolean secondChecked = false;

        if ((0x11L & dirtyFlags) != 0) {
            Integer spinnerPosition = null;
            Boolean checked = null;
            Integer radio = null;
            if (item != null) {
                spinnerPosition = item.spinner2;
                checked = item.checkbox;
                amount = item.amount2;
                payment = item.date2;
                radio = item.radio2;
            }
            // safeUnbox turns a null Integer into 0 and a null Boolean into false. A null item
            // therefore shows empty texts, an unchecked box, spinner position 0 and the first
            // radio checked.
            spinnerSelection = ViewDataBinding.safeUnbox(spinnerPosition);
            isChecked = ViewDataBinding.safeUnbox(checked);
            int radioValue = ViewDataBinding.safeUnbox(radio);
            if ((0x11L & dirtyFlags) != 0) {
                dirtyFlags |= isChecked ? 0x40L : 0x20L;
            }
            // 0 is View.VISIBLE, 8 is View.GONE
            if (isChecked) {
                labelVisibility = 0x0;
            } else {
                labelVisibility = 0x8;
            }
            // For example, a radio2 of 1 checks secondRadio only, while 0, 2 or null all check
            // firstRadio.
            secondChecked = radioValue == 1;
            firstChecked = radioValue != 1;
        }
        if ((0x11L & dirtyFlags) != 0) {
            BindingAdapter.setTextIfChanged(this.amountField, amount);
            BindingAdapter.setTextIfChanged(this.paymentField, payment);
            CheckedBindingAdapter.setCheckedIfChanged(this.checkBox, isChecked);
            // radioGroup, spinner and label share one visibility value: a checked box gives 0 and
            // shows all three, and an unchecked box gives 8 and hides them.
            this.radioGroup.setVisibility(labelVisibility);
            CheckedBindingAdapter.setCheckedIfChanged(this.firstRadio, firstChecked);
            CheckedBindingAdapter.setCheckedIfChanged(this.secondRadio, secondChecked);
            this.spinner.setVisibility(labelVisibility);
            VisibilityBindingAdapter.setSelectedPosition(this.spinner, spinnerSelection);
            this.label.setVisibility(labelVisibility);
        }

        // Listeners are attached only on the first pass, because 0x10 comes only from
        // construction; later passes update values without rewiring.
        if ((0x10L & dirtyFlags) != 0) {
            BindingAdapter.setTextWatcher(this.amountField, amountTextWatcher);
            this.helpIcon.setOnClickListener(this.helpClickListener);
            this.paymentField.setOnClickListener(this.paymentClickListener);
            BindingAdapter.setTextWatcher(this.paymentField, paymentTextWatcher);
            this.checkBox.setOnCheckedChangeListener(checkedChangeListener);
            this.firstRadio.setOnClickListener(this.firstRadioListener);
            this.secondRadio.setOnClickListener(this.secondRadioListener);
            VisibilityBindingAdapter.setOnItemSelected(this.spinner, this.spinnerListener);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
    @Override
    public final boolean onFieldChange(int index, Object dependency, int vararg) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }
    @Override
    public final void setViewModel(CalculatorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bits 0x4, 0x8 and 0x2 fall outside both masks in executeBindings, so they schedule a
            // pass that changes no views; the callbacks simply read the new value the next time
            // they fire.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setHandler(ItemClickListener handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setItem(LoanExtra item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x1 is what makes executeBindings copy the new item's values into the views.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void setPosition(int pos) {
        this.position = pos;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
}
