/*
 * Observes one of two LiveData values for the list fragment, and kind selects which one. Kind 0
 * receives a selected loan id, navigates to the calculator screen with that id in the arguments,
 * and clears the id in the view model. Any other kind receives the loan list, hides the progress
 * bar, shows the title text only when the list is empty, and submits the list to the adapter.
 */
package app.list;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import app.loan.SavedLoan;

import com.zenbemex.loancalculator.R;
import com.zenbemex.loancalculator.list.ListFragment;

import java.util.List;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LoanObserver implements Observer {
    public final int kind;
    public final ListFragment fragment;
    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                var fragment = this.fragment;
                var value = (Integer) o;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // A null id means no loan is selected, and null is also the value this branch
                // writes back after navigating.
                if (value != null) {
                    var editor = NavHostFragment.findNavController(fragment);
                    int id = value;
                    Bundle bundle = new Bundle();
                    // The id travels in the navigation arguments under the key "id".
                    bundle.putInt("id", id);
                    editor.navigate(R.id.action_listFragment_to_calculatorFragment, bundle);
                    // Resetting the id to null means a later delivery of the same value does not
                    // navigate a second time.
                    fragment.getViewModel().selectedLoanId.setValue(null);
                }
                return;
            }
            default: {
                var fragment = this.fragment;
                var value = (List<SavedLoan>) o;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                if (value != null) {
                    var binding = fragment.binding;
                    if (binding != null) {
                        binding.progressBar.setVisibility(View.GONE);
                        // For example, an empty list shows titleText and a list of three loans
                        // hides it; the progress bar is hidden in both cases.
                        if (!value.isEmpty()) {
                            binding.titleText.setVisibility(View.GONE);
                        } else {
                            var textView = binding.titleText;
                            textView.setVisibility(View.VISIBLE);
                        }

                        var adapter = fragment.adapter;
                        if (adapter != null) {
                            // submitList hands the list to the ListAdapter, which compares it with
                            // the current list.
                            adapter.submitList(value);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // A null binding throws the uninitialized-property exception before any view
                    // is touched.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            }
        }
    }

    public LoanObserver(ListFragment fragment, int i_kind) {
        this.kind = i_kind;
        this.fragment = fragment;
    }
}
