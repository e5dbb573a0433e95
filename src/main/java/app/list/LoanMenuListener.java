/*
 * Responds to the popup menu of one saved loan, choosing the action by item id. Delete and edit
 * each build an AlertDialog, and the negative button and show call after the switch are shared by
 * both. Delete confirms through MultiClickListener. Edit shows a text field filled with the loan's
 * current name and saves through EditLoanSaveListener. Copy builds no dialog and launches
 * OnCopyCoroutine on the view model's scope with the loan and the localized copy string.
 */
package app.list;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupMenu;

import app.loan.SavedLoan;
import app.loan.calculator.DialogClickListener;
import app.loan.calculator.MultiClickListener;

import com.zenbemex.loancalculator.R;
import com.zenbemex.loancalculator.list.ListFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LoanMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ListFragment fragment;
    public final SavedLoan loan;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        var fragment = this.fragment;
        var loan = this.loan;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(loan, "$savedLoan");
        CharSequence negativeText;
        DialogClickListener negativeListner;
        AlertDialog.Builder builder;
        // Every case that breaks out of the switch must set builder, negativeText and
        // negativeListner, because all three are used after it.
        switch (item.getItemId()) {

            case R.id.menu_delete_item:

                builder = new AlertDialog.Builder(fragment.getActivity());
                builder.setTitle(R.string.title_clear);
                builder.setPositiveButton(fragment.getText(R.string.yes),new MultiClickListener(fragment,loan,1));
                negativeText = fragment.getText(R.string.no);
                negativeListner = DialogClickListener.NoOpThree;
                break;

            case R.id.menu_edit_item:

                builder = new AlertDialog.Builder(fragment.getActivity());
                builder.setTitle(R.string.title_back);
                builder.setMessage(R.string.title_message);

                // The dialog layout is inflated with a null parent because the AlertDialog
                // attaches it through setView.
                final var view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_text, null);
                EditText text = view.findViewById(R.id.dialog);
                text.setText(loan.name);
                builder.setView(view);
                // The save listener later reads the new name from this same EditText.
                builder.setPositiveButton(fragment.getText(R.string.yes), new EditLoanSaveListener(loan,text,fragment));
                negativeText = fragment.getText(R.string.no);
                negativeListner = DialogClickListener.NoOpFour;
                break;

            case R.id.menu_copy_item:

                var value = fragment.getViewModel();
                var string = fragment.getString(R.string.copy);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.copy)");
                BuildersKt.launch(value.viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnCopyCoroutine(value, loan, string, null));
                // Copy returns early, so no dialog is built or shown for it.
                return true;

            // Unknown item ids are still reported as handled by returning true.
            default:
                return true;
        }

        builder.setNegativeButton(negativeText, negativeListner);
        builder.show();
        return true;
    }

    public LoanMenuListener(ListFragment fragment, SavedLoan loan) {
        this.fragment = fragment;
        this.loan = loan;
    }
}
