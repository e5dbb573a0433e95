/*
 * Dialog button handler that reads the current text of an input field and passes it to the view
 * model's saveData. The mode chosen at construction decides which boolean flag goes with the text.
 */
package app.loan.calculator;

import android.content.DialogInterface;
import android.widget.EditText;

import com.zenbemex.loancalculator.calculator.CalculatorFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CalculatorInputClickListener implements DialogInterface.OnClickListener {

    public final CalculatorFragment fragment;
    public final EditText inputField;
    public final int mode;

    public CalculatorInputClickListener(CalculatorFragment fragment, EditText inputField, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.inputField = inputField;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Mode 0 sends the text with false, and every other mode sends it with true. The field is
        // read when the button is clicked, not when the listener is built, so saveData gets
        // whatever the user typed last.
        switch (mode) {
            case 0: {
                CalculatorFragment fragment = this.fragment;
                EditText field = inputField;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CalculatorViewModel vm = fragment.getViewModel();
                String inputInterest = field.getText().toString();
                vm.saveData(inputInterest, false);
                return;
            }
            default: {
                CalculatorFragment fragment = this.fragment;
                EditText field = inputField;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().saveData(field.getText().toString(), true);
                return;
            }
        }
    }
}
