/*
 * Tells a RecyclerView ListAdapter whether two untyped list items match, with itemKind choosing
 * the cast and the comparison.
 */
package app.loan.calculator;

import androidx.recyclerview.widget.DiffUtil;

import app.loan.SavedLoan;

import kotlin.jvm.internal.Intrinsics;

/**
 * Item callback comparing LoanExtra items (kind 0) or SavedLoan items (any other kind).
 */
public final class LoanDiffCallback extends DiffUtil.ItemCallback {

    public final int itemKind;

    public LoanDiffCallback(int val) {
        this.itemKind = val;
    }

    @Override
    public boolean areContentsTheSame(Object p0, Object p1) {
        switch (itemKind) {
            case 0: return Intrinsics.areEqual((LoanExtra) p0, (LoanExtra) p1);
            default: return Intrinsics.areEqual((SavedLoan) p0, (SavedLoan) p1);
        }
    }

    @Override
    public boolean areItemsTheSame(Object p0, Object p1) {

        switch (itemKind) {
            // LoanExtra has no id, so identity also uses full field equality, and an edited row
            // counts as a removal plus an insertion rather than a change.
            case 0: return Intrinsics.areEqual((LoanExtra) p0, (LoanExtra) p1);
            default: {
                SavedLoan loanOne = (SavedLoan) p0;
                SavedLoan loanTwo = (SavedLoan) p1;
                // Saved loans match by _id, so an edited loan keeps its identity and
                // areContentsTheSame decides whether it is rebound.
                return Intrinsics.areEqual(loanOne._id, loanTwo._id);
            }
        }
    }
}
