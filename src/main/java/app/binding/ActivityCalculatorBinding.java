/*
 * Binds the loan calculator screen's views to a CalculatorViewModel in both directions.
 * executeBindings reads the SavedLoan held in the view model's loan LiveData and writes its text,
 * radio choice, spinner positions and type-dependent visibilities into the views inherited from
 * CalculatorBindingBase. User input comes back through handler objects created with small integer
 * ids. Text watchers, spinner listeners and click listeners call setTextValue, handleIntChange or
 * handleClick with that id, and each switch routes the call to the matching view model method. The
 * shared dirtyFlags word, guarded by synchronizing on this, records what changed so that after
 * requestRebind a pass updates only what is needed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbemex.loancalculator.R;
import com.google.android.material.textfield.TextInputLayout;

import app.loan.SavedLoan;
import app.loan.calculator.CalculatorViewModel;

import databinding.adapters.BindingAdapter;
import databinding.adapters.CheckedBindingAdapter;
import databinding.adapters.VisibilityBindingAdapter;

import listener.ClickHandler;
import listener.SelectionHandler;
import listener.TextChangeHandler;

public final class ActivityCalculatorBinding extends CalculatorBindingBase implements ClickHandler.ClickCallback,
        SelectionHandler.SelectionCallback, TextChangeHandler.TextCallback {

    /**
     * Maps layout view ids to slots of the bindings array built by mapBindings. The constructor
     * reads the toolbar from slot 19 and the extra-payment list from slot 28, while the views in
     * slots 0 to 18 are not listed here.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.toolbar_calculator, 19);
        VIEW_IDS.put(R.id.card_view, 20);
        VIEW_IDS.put(R.id.constraintLayout, 21);
        VIEW_IDS.put(R.id.textView2, 22);
        VIEW_IDS.put(R.id.image3, 23);
        VIEW_IDS.put(R.id.textInputLayout3, 24);
        VIEW_IDS.put(R.id.image5, 25);
        VIEW_IDS.put(R.id.textInputLayout5, 26);
        VIEW_IDS.put(R.id.radioG, 27);
        VIEW_IDS.put(R.id.listExtra, 28);
        VIEW_IDS.put(R.id.loan_payment, 29);
    }
    /**
     * Bit set of pending work. Bit 1 means the loan LiveData changed, 2 means a new view model was
     * set, and 4 marks the initial pass, which also attaches listeners. Higher bits record which
     * visibility branch was taken. It starts as all ones until the constructor narrows it to 4.
     */
    public long dirtyFlags = -1L;
    public final Button addRowButton;
    public final Button calculateButton;
    public final ClickHandler addRowClickHandler;
    public final SelectionHandler frequencySelectedHandler;
    public final TextChangeHandler amountChangedHandler;
    public final ClickHandler calculateClickHandler;
    public final ClickHandler yearlyClickHandler;
    public final TextChangeHandler periodChangedHandler;
    public final SelectionHandler typeSelectedHandler;
    public final ClickHandler monthlyClickHandler;
    public final TextChangeHandler interestChangedHandler;
    public final ClickHandler resultClickHandler;
    public final TextChangeHandler dateChangedHandler;
    public final TextChangeHandler paymentChangedHandler;

    public ActivityCalculatorBinding(DataBindingComponent bindingComponent, View root) {
        // Collects 30 view slots from the inflated root, using VIEW_IDS for the id-based ones.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, VIEW_IDS));
    }

    private ActivityCalculatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot index must match the parameter position in CalculatorBindingBase's
        // constructor, for example slot 14 becomes monthly and slot 15 becomes yearly.
        super(bindingComponent, root, (AppCompatEditText) bindings[4], (AppCompatEditText) bindings[7],
                (CoordinatorLayout) bindings[0], (AppCompatEditText) bindings[13], (ImageView) bindings[2],
                (ImageView) bindings[5], (ImageView) bindings[9], (ImageView) bindings[16], (AppCompatEditText) bindings[8],
                (RecyclerView) bindings[28], (AppCompatEditText) bindings[11], (RadioButton) bindings[14],
                (RadioButton) bindings[15], (Spinner) bindings[12], (Spinner) bindings[1],
                (TextInputLayout) bindings[3], (TextInputLayout) bindings[6], (TextInputLayout) bindings[10],
                (Toolbar) bindings[19]);
        // Clears the tag each bound view carried, now that the view is held in a field.
        amount.setTag(null);
        extraAmount.setTag(null);
        coordinatorLayoutCalculator.setTag(null);
        period.setTag(null);
        image3.setTag(null);
        image5.setTag(null);
        paymentClear.setTag(null);
        resultIcon.setTag(null);
        rate.setTag(null);
        this.addRowButton = (Button) bindings[17];
        this.addRowButton.setTag(null);
        this.calculateButton = (Button) bindings[18];
        this.calculateButton.setTag(null);
        ratePeriod.setTag(null);
        monthly.setTag(null);
        yearly.setTag(null);
        spinnerFrequency.setTag(null);
        spinnerType.setTag(null);
        textInputLayout3.setTag(null);
        textInputLayout5.setTag(null);
        textInputLayout6.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // the view.
        root.setTag(R.id.dataBinding, this);
        // Each id picks a case in handleClick (8 to 12), handleIntChange (1, 6) or setTextValue (2
        // to 5, 7). For example, the watcher on amount later calls setTextValue(2, text), which
        // reaches setAmount.
        this.addRowClickHandler = new ClickHandler(this, 11);
        this.frequencySelectedHandler = new SelectionHandler(this, 6);
        this.amountChangedHandler = new TextChangeHandler(this, 2);
        this.calculateClickHandler = new ClickHandler(this, 12);
        this.yearlyClickHandler = new ClickHandler(this, 9);
        this.periodChangedHandler = new TextChangeHandler(this, 5);
        this.typeSelectedHandler = new SelectionHandler(this, 1);
        this.monthlyClickHandler = new ClickHandler(this, 8);
        this.interestChangedHandler = new TextChangeHandler(this, 4);
        this.resultClickHandler = new ClickHandler(this, 10);
        this.dateChangedHandler = new TextChangeHandler(this, 7);
        this.paymentChangedHandler = new TextChangeHandler(this, 3);
        // Bit 4 alone marks the initial pass. With no view model yet, that pass writes empty
        // values and the type 0 layout.
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }


    /**
     * Every case does nothing while no view model is set, so clicks before setViewModel are
     * dropped.
     */
    @Override
    public final void handleClick(int i, View v) {
        CalculatorViewModel viewModel;
        switch (i) {
            case 8: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setRadio(0);
                }
                break;
            }
            case 9: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setRadio(1);
                }
                break;
            }
            case 10: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.getResultLive().setValue(true);
                }
                break;
            }
            case 11: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.addRow();
                }
                break;
            }
            case 12: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    // If computeResult throws a NullPointerException or NumberFormatException,
                    // result stays 0 and 0 is still posted to the period type LiveData.
                    Integer result = 0;
                    try {
                        result = viewModel.computeResult();
                    } catch (NullPointerException | NumberFormatException ignored) {
                    }
                    viewModel.getPeriodTypeLive().setValue(result);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Receives spinner positions. Id 1 comes from spinnerType and goes to setSpinner, while id 6
     * comes from spinnerFrequency and is written straight into the current loan's spinner field.
     */
    @Override
    public final void handleIntChange(int i, int value) {
        SavedLoan loan;
        CalculatorViewModel viewModel;
        switch (i) {
            case 1: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setSpinner(value);
                }
                break;
            }
            case 6: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    // Writes the field in place on the loan object held by the LiveData. When the
                    // LiveData holds no loan, the position is dropped.
                    loan = viewModel.getLoanLive().getValue();
                    if (loan != null) {
                        loan.spinner = value;
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Called from TextViewWatcher.onTextChanged with each watcher's id. The period view reports to
     * setDate (id 7) and ratePeriod reports to setPeriod (id 5), matching the loan fields
     * executeBindings shows in them.
     */
    @Override
    public final void setTextValue(int i, CharSequence value) {
        CalculatorViewModel viewModel;
        switch (i) {
            case 2: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setAmount(value);
                }
                break;
            }
            case 3: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setPayment(value);
                }
                break;
            }
            case 4: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setInterest(value);
                }
                break;
            }
            case 5: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setPeriod(value);
                }
                break;
            }
            case 7: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setDate(value);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Takes and clears the dirty bits under the lock, so changes flagged during the pass are kept
     * for the next one. It then reads the loan once and writes every bound view.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CalculatorViewModel viewModel = this.viewModel;
        // Any of bits 1, 2 or 4 means the loan values must be reread.
        long viewModelDirty = dirtyFlags & 7L;
        Integer radio = null;
        String amountText = null;
        String periodText;
        String dateText;
        String paymentText;
        String interestText;
        int yearlyVisibility;
        boolean monthlyChecked;
        int typePosition;
        boolean yearlyChecked;
        int frequencyPosition;
        int firstVisibility;
        int thirdVisibility;
        int secondVisibility;
        if (viewModelDirty != 0L) {
            LiveData loanLive;
            if (viewModel != null) {
                loanLive = viewModel.getLoanLive();
            } else {
                loanLive = null;
            }
            // Observes the current loan LiveData as local field 0, so its changes come back
            // through onFieldChange. Passing null drops the previous observation when no view
            // model is set.
            updateLiveDataRegistration(0, loanLive);
            SavedLoan loan;
            if (loanLive != null) {
                loan = (SavedLoan) loanLive.getValue();
            } else {
                loan = null;
            }
            Integer type;
            Integer spinner;
            // Without a loan every text becomes null and every number unboxes to 0, so the fields
            // clear and the layout falls back to type 0.
            if (loan != null) {
                interestText = loan.interest;
                amountText = loan.amount;
                radio = loan.radio;
                periodText = loan.period;
                type = loan.spinnerq;
                spinner = loan.spinner;
                dateText = loan.date;
                paymentText = loan.payment;
            } else {
                interestText = null;
                paymentText = null;
                dateText = null;
                spinner = null;
                amountText = null;
                periodText = null;
                type = null;
            }
            // safeUnbox turns null into 0. A radio value of 1 checks yearly; 0, null or any other
            // value checks monthly.
            int radioValue = ViewDataBinding.safeUnbox(radio);
            typePosition = ViewDataBinding.safeUnbox(type);
            frequencyPosition = ViewDataBinding.safeUnbox(spinner);
            yearlyChecked = radioValue == 1;
            monthlyChecked = radioValue != 1;
            // The type position picks which input group is hidden. Type 1 hides image3 and
            // textInputLayout3, type 2 hides paymentClear, spinnerFrequency and textInputLayout6,
            // and type 0 hides image5 and textInputLayout5. The yearly radio is shown only for
            // type 0, and any other value hides none of the groups.
            boolean isSecondType = typePosition == 2;
            boolean isFirstType = typePosition == 1;
            boolean isZeroType = typePosition == 0;
            // Records which branch each condition below took
            if (viewModelDirty != 0L) {
                dirtyFlags |= isSecondType ? 64L : 32L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= isFirstType ? 256L : 128L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                if (isZeroType) {
                    dirtyFlags = dirtyFlags | 0x10L | 1024L;
                } else {
                    dirtyFlags = dirtyFlags | 8L | 512L;
                }
            }
            // Visibility values are View.VISIBLE (0) and View.GONE (8). Example: type 2 gives
            // first 0, second 0, third 8 and yearly 8.
            yearlyVisibility = isZeroType ? 0 : 8;
            firstVisibility = isFirstType ? 8 : 0;
            thirdVisibility = isSecondType ? 8 : 0;
            secondVisibility = isZeroType ? 8 : 0;
        } else {
            // These defaults are never written to views, because with no bit of 7 set the view
            // block below is skipped; Java requires the locals to be assigned.
            interestText = null;
            paymentText = null;
            dateText = null;
            periodText = null;
            secondVisibility = 0;
            thirdVisibility = 0;
            monthlyChecked = false;
            yearlyVisibility = 0;
            firstVisibility = 0;
            yearlyChecked = false;
            frequencyPosition = 0;
            typePosition = 0;
        }
        // Text is written only when it differs from what the view shows, so writing the loan back
        // does not make the watchers send identical text to the view model again.
        if ((dirtyFlags & 7L) != 0L) {
            BindingAdapter.setTextIfChanged(this.amount, amountText);
            BindingAdapter.setTextIfChanged(this.extraAmount, paymentText);
            BindingAdapter.setTextIfChanged(period, dateText);
            image3.setVisibility(firstVisibility);
            image5.setVisibility(secondVisibility);
            paymentClear.setVisibility(thirdVisibility);
            BindingAdapter.setTextIfChanged(this.rate, interestText);
            BindingAdapter.setTextIfChanged(ratePeriod, periodText);
            CheckedBindingAdapter.setCheckedIfChanged(monthly, monthlyChecked);
            yearly.setVisibility(yearlyVisibility);
            CheckedBindingAdapter.setCheckedIfChanged(yearly, yearlyChecked);
            spinnerFrequency.setVisibility(thirdVisibility);
            VisibilityBindingAdapter.setSelectedPosition(spinnerFrequency, frequencyPosition);
            VisibilityBindingAdapter.setSelectedPosition(spinnerType, typePosition);
            textInputLayout3.setVisibility(firstVisibility);
            textInputLayout5.setVisibility(secondVisibility);
            textInputLayout6.setVisibility(thirdVisibility);
        }
        // Listeners are attached only on the pass carrying bit 4, which only the constructor sets;
        // later passes keep the same listeners.
        if ((dirtyFlags & 4L) != 0L) {
            BindingAdapter.setTextWatcher(this.amount, amountChangedHandler);
            BindingAdapter.setTextWatcher(this.extraAmount, paymentChangedHandler);
            BindingAdapter.setTextWatcher(period, dateChangedHandler);
            resultIcon.setOnClickListener(resultClickHandler);
            BindingAdapter.setTextWatcher(this.rate, interestChangedHandler);
            addRowButton.setOnClickListener(addRowClickHandler);
            calculateButton.setOnClickListener(calculateClickHandler);
            BindingAdapter.setTextWatcher(ratePeriod, periodChangedHandler);
            monthly.setOnClickListener(monthlyClickHandler);
            yearly.setOnClickListener(yearlyClickHandler);
            VisibilityBindingAdapter.setOnItemSelected(spinnerFrequency, frequencySelectedHandler);
            VisibilityBindingAdapter.setOnItemSelected(spinnerType, typeSelectedHandler);
        }
    }

    /**
     * Reports true while any dirty bit, including a branch bit, is still set, that is, until
     * executeBindings takes them.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Local field 0 is the loan LiveData registered in executeBindings. Other ids are ignored and
     * return false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoanLive((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the whole value as changed: bit 1 is set and true is returned so the
     * framework schedules a rebind.
     */
    private boolean onChangeViewModelLoanLive(LiveData loanLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the view model for the handlers and executeBindings, then sets bit 2 so the next pass
     * rereads the loan and re-registers its LiveData. It then notifies property id 1 and requests
     * the rebind. Passing null is allowed: the handlers then do nothing and the next pass clears
     * the fields.
     */
    @Override
    public final void setViewModel(CalculatorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
}
