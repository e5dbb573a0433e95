/*
 * Binds one card in a saved-loans list. It fills the card's text views from a SavedLoan, choosing
 * labels and values by the item's spinnerq mode. Clicks on the card and its delete button become
 * calls on the LoanCardHandler. Those clicks arrive in handleClick with id 1 or 2 from the two
 * ClickHandlers and read handler and item at that moment. In dirtyFlags, 0x1 marks an item change,
 * 0x2 a handler change and 0x4 the first pass, which also attaches the click listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.zenbemex.loancalculator.R;

import app.list.LoanCardHandler;
import app.loan.SavedLoan;
import app.util.Cancellation;
import databinding.adapters.BindingAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import listener.ClickHandler;

public final class SavedLoanBinding extends SavedLoanBindingBase implements ClickHandler.ClickCallback {

    /**
     * Extra views such as dividers take slots 9 to 14 by id, while the constructor reads slots 0
     * to 8; the 15 passed to mapBindings is one past the highest slot.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    static {
        VIEW_ID_INDEX.put(R.id.divider2, 9);
        VIEW_ID_INDEX.put(R.id.interest, 10);
        VIEW_ID_INDEX.put(R.id.divider1, 11);
        VIEW_ID_INDEX.put(R.id.divider3, 12);
        VIEW_ID_INDEX.put(R.id.date, 13);
        VIEW_ID_INDEX.put(R.id.divider4, 14);
    }

    public final CardView cardView;

    public final ClickHandler cardClickListener;

    public final ClickHandler deleteClickListener;

    public long dirtyFlags = -1L;

    public SavedLoanBinding(DataBindingComponent component, View parent) {
        this(component, parent, mapBindings(component, parent, 15, VIEW_ID_INDEX));
    }

    // Receives the views of the layout, mapped once by their index
    private SavedLoanBinding(DataBindingComponent component, View parent, Object[] bindings) {
        super(component,
            parent,
            ((TextView) bindings[3]),
            ((TextView) bindings[4]),
            ((ImageButton) bindings[2]),
            ((TextView) bindings[8]),
            ((TextView) bindings[5]),
            ((TextView) bindings[1]),
            ((TextView) bindings[6]),
            ((TextView) bindings[7])
            );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.deleteButton.setTag(null);
        this.dateView.setTag(null);
        this.interestView.setTag(null);
        // cardView is kept in this class because the base constructor has no parameter for it, and
        // it has to be assigned before its tag is cleared.
        this.cardView = ((CardView) bindings[0]);
        this.cardView.setTag(null);
        this.nameView.setTag(null);
        this.rateView.setTag(null);
        this.periodView.setTag(null);
        parent.setTag(R.id.dataBinding, this);
        // Ids 1 and 2 are the ones matched in handleClick.
        cardClickListener = new ClickHandler(this, 1);
        deleteClickListener = new ClickHandler(this, 2);
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void handleClick(int viewId, View view) {
        switch(viewId) {
            // The card click passes only the item's _id to clickAction.
            case 1: {
                LoanCardHandler value1 = handler;
                SavedLoan value2 = item;
                if (value1 != null) {
                    ((Function1) value1.clickAction).invoke(value2._id);
                }
                return;
            }
            // The delete button passes the whole item and the clicked view to menuAction, which is
            // cast as a two-argument Kotlin function.
            case 2: {
                LoanCardHandler value1 = handler;
                SavedLoan value2 = item;
                if (value1 != null) {
                    ((Function2) value1.menuAction).invoke(value2, view);
                }
                return;
            }
        }
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SavedLoan item = this.item;
        String str = null;
        String text1 = null;

        // Mask 0x5 matches an item change or the first pass. A handler change alone (0x2) updates
        // nothing, since the handler is only read on click.
        if ((dirtyFlags & 0x5L) != 0 && item != null) {
            str = item.date;
            text1 = item.name;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                Integer rad = item.spinnerq;
                int titleId;
                // For example, spinnerq 1 titles the card with the monthly payment string and
                // shows item.payment below it. A null, 0 or 2 titles it with the amount of credit
                // and shows item.amount.
                if (rad == null || rad.intValue() != 1) {
                    titleId = R.string.amount_of_credit;
                } else {
                    titleId = R.string.monthly_payment;
                }
                this.titleView.setText(this.titleView.getContext().getResources().getString(titleId));
            }
            if (item != null) {
                Integer rad = item.spinnerq;
                String value = rad == null || rad.intValue() != 1 ? item.amount : item.payment;
                this.subtitleView.setText(Cancellation.formatValue(value, this.subtitleView.getContext()));
            }
            // Date and name go through setTextIfChanged even when item is null. The other text
            // views are only set when an item exists, and otherwise they keep their earlier text.
            BindingAdapter.setTextIfChanged(this.dateView, str);
            if (item != null) {
                String interest = item.interest;
                // Adds a percent sign to a non-empty rate, so 12.5 becomes 12.5%, while an empty
                // string stays empty.
                this.interestView.setText(!"".equals(interest) ? interest + "%" : interest);
            }
            BindingAdapter.setTextIfChanged(this.nameView, text1);
            if (item != null) {
                Integer rad = item.spinnerq;
                int labelId;
                // Mode 2 is the only one that swaps the period row: it is labelled monthly payment
                // and shows item.payment formatted. Every other mode shows item.period formatted
                // together with item.spinner.
                if (rad == null || rad.intValue() != 2) {
                    labelId = R.string.period_in_months;
                } else {
                    labelId = R.string.monthly_payment;
                }
                this.rateView.setText(this.rateView.getContext().getResources().getString(labelId));
            }
            if (item != null) {
                Integer rad = item.spinnerq;
                if (rad == null || rad.intValue() != 2) {
                    this.periodView.setText(Cancellation.formatPeriod(item.period, item.spinner,
                            this.periodView.getContext()));
                } else {
                    this.periodView.setText(Cancellation.formatValue(item.payment, this.periodView.getContext()));
                }
            }
        }

        // Only the first pass carries 0x4, so the click listeners are attached once.
        if ((dirtyFlags & 0x4L) != 0) {
            this.deleteButton.setOnClickListener(this.deleteClickListener);
            this.cardView.setOnClickListener(this.cardClickListener);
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
        return false;
    }

    @Override
    public final void setHandler(LoanCardHandler handler) {
        this.handler = handler;
        synchronized (this) {
            // Bit 0x2 schedules a pass but changes no view; the new handler is picked up on the
            // next click.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setItem(SavedLoan item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }
}
