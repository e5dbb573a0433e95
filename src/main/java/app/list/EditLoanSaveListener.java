/*
 * Handles the positive button of the rename dialog. It copies the dialog's text into the loan's
 * name, launches OnUpdateCoroutine on the view model's scope with that loan, and then asks the
 * fragment's adapter to redraw. The loan, the text field and the fragment are captured when the
 * listener is built, and the dialog that shows them shares the same objects.
 */
package app.list;

import android.content.DialogInterface;
import android.widget.EditText;

import app.loan.SavedLoan;

import com.zenbemex.loancalculator.list.ListFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class EditLoanSaveListener implements DialogInterface.OnClickListener {
    public final SavedLoan loan;
    public final EditText editText;
    public final ListFragment fragment;

    @Override
    public final void onClick(DialogInterface di, int i) {
        var loan = this.loan;
        var editText = this.editText;
        var fragment = this.fragment;
        Intrinsics.checkNotNullParameter(loan, "$savedLoan");
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // The name is changed in place on the loan object before the coroutine is launched, so the
        // coroutine receives the renamed loan.
        loan.name = editText.getText().toString();
        var viewModel = fragment.getViewModel();
        BuildersKt.launch(viewModel.viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnUpdateCoroutine(viewModel, loan, null));
        var adapter = fragment.adapter;
        // If the adapter was never set, the listener throws Kotlin's uninitialized-property
        // exception instead of redrawing, and the throw null after that call is never reached.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public EditLoanSaveListener(SavedLoan loan, EditText editText, ListFragment fragment) {
        this.loan = loan;
        this.editText = editText;
        this.fragment = fragment;
    }
}
