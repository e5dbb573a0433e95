/*
 * Handles a confirming dialog button in one of two ways. Mode 0 takes first as the fragment's
 * back-press callback and second as the calculator fragment, and leaves the screen. Any other mode
 * takes first as the list fragment and second as a saved loan, and deletes that loan in a
 * coroutine.
 */
package app.loan.calculator;

import android.content.DialogInterface;

import androidx.activity.OnBackPressedCallback;

import com.zenbemex.loancalculator.calculator.CalculatorFragment;
import com.zenbemex.loancalculator.list.ListFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.list.LoanListViewModel;
import app.list.OnDeleteCoroutine;
import app.loan.SavedLoan;

import kotlin.jvm.internal.Intrinsics;

/** Dialog click listener shared by several dialogs; {@code mode} selects the action. */
public final class MultiClickListener implements DialogInterface.OnClickListener {

    /**
     * Chosen at construction, mode decides which runtime types first and second must have; a
     * mismatch fails with ClassCastException inside onClick.
     */
    public final int mode;
    public final Object first;
    public final Object second;

    public MultiClickListener(Object first, Object second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                OnBackPressedCallback first = (OnBackPressedCallback) this.first;
                CalculatorFragment second = (CalculatorFragment) this.second;
                Intrinsics.checkNotNullParameter(first, "$this_addCallback");
                Intrinsics.checkNotNullParameter(second, "this$0");
                // remove() is called on the callback before onBackPressed, so the back press is not
                // caught by this callback a second time.
                first.remove();
                second.requireActivity().onBackPressed();
                return;
            }
            default: {
                ListFragment first = (ListFragment) this.first;
                SavedLoan second = (SavedLoan) this.second;
                Intrinsics.checkNotNullParameter(first, "this$0");
                Intrinsics.checkNotNullParameter(second, "$savedLoan");
                LoanListViewModel vm = first.getViewModel();
                // launch returns at once without waiting for the delete, and the job belongs to
                // the view model's scope rather than to the dialog.
                BuildersKt.launch(vm.viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnDeleteCoroutine(vm, second, null));
                return;
            }
        }
    }
}
