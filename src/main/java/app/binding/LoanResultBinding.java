/*
 * Binds the loan result screen, a scroll view of labelled values and a pie chart, by locating its
 * views once and handing them to the base class. It declares no variables, so nothing is copied
 * into the views here and each bind only clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.zenbemex.loancalculator.R;
import com.github.mikephil.charting.charts.PieChart;

public final class LoanResultBinding extends LoanBindingBase {

    /**
     * Maps each layout view id to its slot in the array the constructor reads; index 0 is the root
     * scroll view, and the count passed to mapBindings is one more than the highest index.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    static {
        VIEW_ID_INDEX.put(R.id.amount_of_credit, 1);
        VIEW_ID_INDEX.put(R.id.divider1, 2);
        VIEW_ID_INDEX.put(R.id.amount_value, 3);
        VIEW_ID_INDEX.put(R.id.amount_of_payment, 4);
        VIEW_ID_INDEX.put(R.id.divider2, 5);
        VIEW_ID_INDEX.put(R.id.payment_value, 6);
        VIEW_ID_INDEX.put(R.id.interest, 7);
        VIEW_ID_INDEX.put(R.id.divider3, 8);
        VIEW_ID_INDEX.put(R.id.interest_value, 9);
        VIEW_ID_INDEX.put(R.id.period_in_months, 10);
        VIEW_ID_INDEX.put(R.id.divider4, 11);
        VIEW_ID_INDEX.put(R.id.period_value, 12);
        VIEW_ID_INDEX.put(R.id.date, 13);
        VIEW_ID_INDEX.put(R.id.divider5, 14);
        VIEW_ID_INDEX.put(R.id.date_value, 15);
        VIEW_ID_INDEX.put(R.id.card_view, 16);
        VIEW_ID_INDEX.put(R.id.result, 17);
        VIEW_ID_INDEX.put(R.id.monthly_payment, 18);
        VIEW_ID_INDEX.put(R.id.div1, 19);
        VIEW_ID_INDEX.put(R.id.monthly_payment_value, 20);
        VIEW_ID_INDEX.put(R.id.overpayment, 21);
        VIEW_ID_INDEX.put(R.id.div2, 22);
        VIEW_ID_INDEX.put(R.id.overpayment_value, 23);
        VIEW_ID_INDEX.put(R.id.total_amount, 24);
        VIEW_ID_INDEX.put(R.id.div3, 25);
        VIEW_ID_INDEX.put(R.id.total_amount_value, 26);
        VIEW_ID_INDEX.put(R.id.last_payment, 27);
        VIEW_ID_INDEX.put(R.id.div4, 28);
        VIEW_ID_INDEX.put(R.id.last_payment_value, 29);
        VIEW_ID_INDEX.put(R.id.card_view_chart, 30);
        VIEW_ID_INDEX.put(R.id.pie_chart, 31);
    }

    /**
     * The initial -1 marks the binding pending from the start; the constructor replaces it with 1,
     * the single bit for the first pass.
     */
    public long dirtyFlags = -1L;

    public LoanResultBinding(DataBindingComponent component, View parent) {
        this(component, parent, mapBindings(component, parent, 32, VIEW_ID_INDEX));
    }

    // Receives the views of the layout, mapped once by their index
    private LoanResultBinding(DataBindingComponent component, View parent, Object[] bindings) {
        // The slots passed to the base constructor are not in index order. Each slot must hold the
        // view type its cast names, or construction fails with a ClassCastException.
        super(component,
            parent,
            ((TextView) bindings[1]),
            ((TextView) bindings[4]),
            ((TextView) bindings[3]),
            ((TextView) bindings[15]),
            ((View) bindings[2]),
            ((View) bindings[5]),
            ((View) bindings[11]),
            ((TextView) bindings[9]),
            ((TextView) bindings[29]),
            ((TextView) bindings[18]),
            ((TextView) bindings[20]),
            ((TextView) bindings[23]),
            ((TextView) bindings[6]),
            ((TextView) bindings[10]),
            ((TextView) bindings[12]),
            ((PieChart) bindings[31]),
            ((TextView) bindings[26]));
        ((NestedScrollView) bindings[0]).setTag(null);
        // Stores the binding on the root view so it can be found from that view later.
        parent.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules the first executeBindings, which only resets the flag.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // With no variables or listeners there is nothing to bind; clearing the flag is what makes
        // hasPendingBindings report false afterwards.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int index, Object dependency, int fieldId) {
        // No observable fields are tracked, so every field change is ignored.
        return false;
    }
}
