/*
 * Binds saved loans to RecyclerView rows. onCreateViewHolder inflates the saved-loan row layout
 * through data binding and wraps it in a LoanViewHolder. onBindViewHolder then gives each row its
 * list item and the one click handler shared by every row. The ListAdapter base holds the list
 * itself and compares each new list with the LoanDiffCallback passed to the constructor.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SavedLoanBindingBase;
import app.loan.SavedLoan;
import app.loan.calculator.LoanDiffCallback;

import com.zenbemex.loancalculator.R;

import kotlin.jvm.internal.Intrinsics;

public final class LoanListAdapter extends ListAdapter {
    public final LoanCardHandler clickListener;
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        var holder = (LoanViewHolder) viewHolder;
        // getCurrentList returns the list most recently passed to submitList, so position i
        // indexes into that snapshot.
        var item = (SavedLoan) getCurrentList().get(i);
        var clickListener = this.clickListener;
        Intrinsics.checkNotNullExpressionValue(item, "item");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");

        holder.binding.setItem(item);
        holder.binding.setHandler(clickListener);
        // executePendingBindings flushes pending bindings right away, so the row shows the new item
        // before it is drawn.
        holder.binding.executePendingBindings();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        var inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the row view to its parent itself.
        var binding = (SavedLoanBindingBase) DataBindingUtil.inflate(inflater, R.layout.list_item_saved_loan, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, parent, false)");
        return new LoanViewHolder(binding);
    }

    public LoanListAdapter(LoanCardHandler clickListener) {
        // The callback passed here decides which rows change when submitList receives a new list.
        super(new LoanDiffCallback(1));
        this.clickListener = clickListener;
    }

    public static final class LoanViewHolder extends RecyclerView.ViewHolder {

        public static final Companion factory = new Companion();
        /**
         * The binding is kept so that onBindViewHolder can set the item and handler without
         * looking up views again.
         */
        public final SavedLoanBindingBase binding;

        public static final class Companion {

        }

        public LoanViewHolder(SavedLoanBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
