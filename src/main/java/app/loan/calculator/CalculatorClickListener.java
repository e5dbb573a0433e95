/*
 * Dialog button handler for the calculator fragment, with a mode fixed at construction. Mode 0
 * replaces the current loan with a new one from the view model and clears the rows. Any other mode
 * sets the result LiveData to false.
 */
package app.loan.calculator;

import android.content.DialogInterface;

import com.zenbemex.loancalculator.calculator.CalculatorFragment;

import java.util.ArrayList;

import app.loan.SavedLoan;

import kotlin.jvm.internal.Intrinsics;

public final class CalculatorClickListener implements DialogInterface.OnClickListener {

    public final CalculatorFragment fragment;
    public final int mode;

    public CalculatorClickListener(CalculatorFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                CalculatorFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CalculatorViewModel vm = fragment.getViewModel();
                // setValue notifies active observers at once, so observers of the loan see the new
                // loan before the rows are set to an empty list.
                SavedLoan newLoan = vm.createLoan();
                vm.getLoanLive().setValue(newLoan);
                vm.getRowsLive().setValue(new ArrayList<>());
                return;
            }
            // Every mode other than 0 takes this branch, not just 1.
            default: {
                CalculatorFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().getResultLive().setValue(false);
                return;
            }
        }
    }
}
