/*
 * Date picker callback. It writes the chosen date, formatted by the fragment, into the given
 * field, then stores the year, month and day on the fragment.
 */
package app.loan.calculator;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbemex.loancalculator.calculator.CalculatorFragment;

@SuppressWarnings("WeakerAccess")
public final class CalculatorDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final EditText outputField;
    public final CalculatorFragment fragment;

    public CalculatorDateSetListener(EditText outputField, CalculatorFragment fragment) {
        this.outputField = outputField;
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        CalculatorFragment fragment = this.fragment;
        TextView v = outputField;
        // DatePicker reports month as zero-based (January is 0), and it goes to formatDate and
        // setMonth unchanged.
        v.setText(fragment.formatDate(year, month, dayOfMonth));
        fragment.setYear(year);
        fragment.setMonth(month);
        fragment.setDay(dayOfMonth);
    }

}
