/*
 * Dialog cancel callback: when the dialog is dismissed by cancelling, it sets the result LiveData
 * of the fragment's view model to false.
 */
package app.loan.calculator;

import android.content.DialogInterface;

import com.zenbemex.loancalculator.calculator.CalculatorFragment;

public final class CalculatorCancelListener implements DialogInterface.OnCancelListener {

    public final CalculatorFragment fragment;

    public CalculatorCancelListener(CalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        fragment.getViewModel().getResultLive().setValue(false);
    }
}
