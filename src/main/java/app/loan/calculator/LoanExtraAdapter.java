/*
 * Feeds LoanExtra rows to a RecyclerView through data binding. The ListAdapter diffs each
 * submitted list with LoanDiffCallback kind 0. onCreateViewHolder inflates the row layout and
 * attaches a separator-formatting watcher to its amount field. onBindViewHolder hands the view
 * model, the row, the click handler and the position to that binding. The decimal and group
 * separators given at construction go to every row's watcher.
 */
package app.loan.calculator;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.binding.FormBindingBase;

import com.zenbemex.loancalculator.R;

import listener.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for the extra payment rows; binds each LoanExtra to a list_item_extra layout.
 */
@SuppressWarnings({"WeakerAccess", "Convert2Lambda"})
public final class LoanExtraAdapter extends ListAdapter {

    public final ItemClickListener clickListener;
    public final char decimalSeparator;
    public final char groupSeparator;
    public final CalculatorViewModel viewModel;

    public LoanExtraAdapter(ItemClickListener clickListener,
                            char decimalSeparator,
                            char groupSeparator,
                            CalculatorViewModel calculatorViewModel) {
        // Kind 0 makes the diff callback cast items to LoanExtra, which matches the cast in
        // onBindViewHolder.
        super(new LoanDiffCallback(0));
        Intrinsics.checkNotNullParameter(calculatorViewModel, "calculatorViewModel");
        this.clickListener = clickListener;
        this.decimalSeparator = decimalSeparator;
        this.groupSeparator = groupSeparator;
        this.viewModel = calculatorViewModel;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        LoanExtraViewHolder holder = (LoanExtraViewHolder) viewHolder;
        // Items come from the list last submitted to the adapter, and position indexes into that
        // list.
        LoanExtra item = (LoanExtra) getCurrentList().get(position);
        ItemClickListener onItemClicked = this.clickListener;
        Intrinsics.checkNotNullExpressionValue(item, "item");
        char decimalSeparator = this.decimalSeparator;
        char groupSeparator = this.groupSeparator;
        CalculatorViewModel viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(onItemClicked, "clickListener");
        Intrinsics.checkNotNullParameter(viewModel, "calculatorViewModel");
        holder.binding.setViewModel(viewModel);
        holder.binding.setItem(item);
        holder.binding.setHandler(onItemClicked);
        // The position is stored in the binding at bind time and changes there only when the row
        // is bound again.
        holder.binding.setPosition(position);
        // executePendingBindings applies the new values now rather than on the next frame, so a
        // recycled row does not briefly show the previous item's data.
        holder.binding.executePendingBindings();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        FormBindingBase binding =
                (FormBindingBase) DataBindingUtil.inflate(
                from,
                R.layout.list_item_extra,
                viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, parent, false)");
        // One watcher per holder: a rebound holder keeps the one it has.
        binding.amountField.addTextChangedListener(new SeparatorTextWatcher(2, decimalSeparator, groupSeparator));
        return new LoanExtraViewHolder(binding);
    }

    public static final class LoanExtraViewHolder extends RecyclerView.ViewHolder {

        /**
         * The generated binding for the row layout, kept so onBindViewHolder can set variables
         * without looking views up again.
         */
        public final FormBindingBase binding;

        /** @noinspection unused */
        public static final Companion Companion = new Companion();

        public LoanExtraViewHolder(@NonNull FormBindingBase binding) {
            // The binding's root view becomes the holder's item view.
            super(binding.getRoot());
            this.binding = binding;
        }

        public static final class Companion {

        }
    }
}
