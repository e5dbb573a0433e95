/*
 * Drives the calculator screen through the running activity. Each test opens a new loan from the
 * list's floating button, types or picks values through the generated bindings, and then reads
 * what reached the CalculatorViewModel's loan and row LiveData, or what Calculate did next: a
 * toast or the results fragment. The helpers idle or wait after each click so queued UI work has
 * run before anything is asserted.
 */
package com.zenbemex.loancalculator.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CalculatorBindingBase;
import app.binding.FormBindingBase;
import app.loan.SavedLoan;
import app.loan.calculator.LoanExtra;
import app.loan.calculator.SeparatorTextWatcher;

import com.zenbemex.loancalculator.AppTestSupport;
import com.zenbemex.loancalculator.MainActivity;
import com.zenbemex.loancalculator.R;
import com.zenbemex.loancalculator.list.ListFragment;
import com.zenbemex.loancalculator.results.ResultsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalculatorScreenTest extends AppTestSupport {
    /**
     * Set by openNewLoan; calculateOpensTheResults reads the current fragment through it after
     * Calculate navigates away.
     */
    private MainActivity activity;

    /**
     * Starts the app, taps the list's floating button and returns the fragment shown afterwards;
     * the cast fails if that fragment is not the calculator.
     */
    private CalculatorFragment openNewLoan() {
        activity = start();
        ((ListFragment) currentFragment(activity)).binding.floatingButton.performClick();
        idle();
        return (CalculatorFragment) currentFragment(activity);
    }

    /**
     * The calculator's current SavedLoan as held in its LiveData, which is where typed fields are
     * expected to land.
     */
    private static SavedLoan loan(CalculatorFragment calculator) {
        return calculator.getViewModel().getLoanLive().getValue();
    }

    /**
     * Fills the three text fields and picks 15 January 2024; the month argument is zero-based, so
     * 0 gives the "15.01.2024" the tests expect.
     */
    private void fillIn(CalculatorBindingBase binding, String amount, String interest, String period) {
        binding.amount.setText(amount);
        binding.rate.setText(interest);
        binding.ratePeriod.setText(period);
        pickDate(binding.period, 2024, 0, 15);
    }

    /**
     * Counts rows before the click so the wait ends on exactly one new row, then takes that row's
     * binding from the view tag that data binding sets under R.id.dataBinding.
     */
    private FormBindingBase addRow(CalculatorFragment calculator) {
        RecyclerView list = calculator.binding.listExtra;
        int rows = list.getChildCount();
        button(calculator.binding.getRoot(), "Add extra payment").performClick();
        waitUntil(() -> list.getChildCount() == rows + 1);
        return (FormBindingBase) list.getChildAt(rows).getTag(R.id.dataBinding);
    }

    @Test
    public void typingAndPickingReachTheLoan() {
        CalculatorFragment calculator = openNewLoan();
        fillIn(calculator.binding, "12500", "7.5", "36");
        calculator.binding.extraAmount.setText("300");
        calculator.binding.spinnerFrequency.setSelection(1);
        calculator.binding.yearly.performClick();
        idle();
        SavedLoan loan = loan(calculator);
        // "12500" typed comes back as "12,500", so the grouping separator is inserted while
        // typing.
        assertEquals("12,500", loan.amount);
        assertEquals("7.5", loan.interest);
        assertEquals("36", loan.period);
        assertEquals("300", loan.payment);
        assertEquals("15.01.2024", loan.date);
        assertEquals("15.01.2024", calculator.binding.period.getText().toString());
        // Frequency position 1 and the yearly button both end as 1 in the loan.
        assertEquals(Integer.valueOf(1), loan.spinner);
        assertEquals(Integer.valueOf(1), loan.radio);
    }

    @Test
    public void typeSpinnerShowsTheFieldsThatTheTypeNeeds() {
        CalculatorFragment calculator = openNewLoan();
        CalculatorBindingBase binding = calculator.binding;
        // Type 0, the default, hides textInputLayout5 and shows the yearly button.
        assertEquals(View.GONE, binding.textInputLayout5.getVisibility());
        assertEquals(View.VISIBLE, binding.yearly.getVisibility());

        binding.spinnerType.setSelection(1);
        idle();
        // The type spinner's position is stored in spinnerq.
        assertEquals(Integer.valueOf(1), loan(calculator).spinnerq);
        assertEquals(View.GONE, binding.textInputLayout3.getVisibility());
        assertEquals(View.VISIBLE, binding.textInputLayout5.getVisibility());
        assertEquals(View.GONE, binding.yearly.getVisibility());

        binding.spinnerType.setSelection(2);
        idle();
        assertEquals(View.VISIBLE, binding.textInputLayout3.getVisibility());
        assertEquals(View.GONE, binding.textInputLayout6.getVisibility());
        assertEquals(View.GONE, binding.spinnerFrequency.getVisibility());
    }

    @Test
    public void extraPaymentRowIsAddedEditedAndRemoved() {
        CalculatorFragment calculator = openNewLoan();
        FormBindingBase row = addRow(calculator);
        row.amountField.setText("2500");
        // Month 5 is June, giving "01.06.2024" below.
        pickDate(row.paymentField, 2024, 5, 1);
        // The row's spinner stays hidden until its check box is ticked.
        assertEquals(View.GONE, row.spinner.getVisibility());
        row.checkBox.performClick();
        idle();
        assertEquals(View.VISIBLE, row.spinner.getVisibility());
        assertEquals(View.VISIBLE, row.radioGroup.getVisibility());
        row.spinner.setSelection(3);
        row.secondRadio.performClick();
        idle();

        LoanExtra extra = calculator.getViewModel().getRowsLive().getValue().get(0);
        // "2500" typed into the row is stored with its separator, as "2,500".
        assertEquals("2,500", extra.amount2);
        assertEquals("01.06.2024", extra.date2);
        assertEquals(Boolean.TRUE, extra.checkbox);
        assertEquals(Integer.valueOf(3), extra.spinner2);
        assertEquals(Integer.valueOf(1), extra.radio2);

        // On a row, helpIcon removes that row; the wait ends once the list is empty, and the rows
        // LiveData must then be empty too.
        row.helpIcon.performClick();
        RecyclerView list = calculator.binding.listExtra;
        waitUntil(() -> list.getChildCount() == 0);
        assertTrue(calculator.getViewModel().getRowsLive().getValue().isEmpty());

        // Adding rows binds the first again; its amount keeps a single separator watcher.
        addRow(calculator);
        addRow(calculator);
        EditText first = ((FormBindingBase) list.getChildAt(0).getTag(R.id.dataBinding)).amountField;
        // mListeners is the framework TextView's private watcher list; only SeparatorTextWatcher
        // instances are counted, so other watchers in it do not affect the check.
        List<?> watchers = ReflectionHelpers.getField(first, "mListeners");
        assertEquals(1, watchers.stream().filter(w -> w instanceof SeparatorTextWatcher).count());
    }

    /**
     * Finds the button by its label and idles so the toast or navigation it causes is in place
     * before asserting.
     */
    private void calculate(CalculatorFragment calculator) {
        button(calculator.binding.getRoot(), "Calculate").performClick();
        idle();
    }

    @Test
    public void calculateWithEmptyFieldsAsksToFillThemIn() {
        CalculatorFragment calculator = openNewLoan();
        calculate(calculator);
        // Nothing is typed and no date is picked, so the check on blank fields is the one that
        // fails.
        assertEquals("Fill in all the fields with values other than zero", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void calculateWithAnExtraPaymentBeforeTheLoanRefuses() {
        CalculatorFragment calculator = openNewLoan();
        fillIn(calculator.binding, "1000", "12", "12");
        FormBindingBase row = addRow(calculator);
        row.amountField.setText("100");
        // Month 11 of 2023 gives 01.12.2023, six weeks before the loan's 15.01.2024.
        pickDate(row.paymentField, 2023, 11, 1);
        calculate(calculator);
        assertEquals("An extra payment cannot be dated before the loan", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void calculateWithAPaymentBelowTheInterestHasNoPeriod() {
        CalculatorFragment calculator = openNewLoan();
        // Type 2 computes the period, so the period is left blank below.
        calculator.binding.spinnerType.setSelection(2);
        idle();
        fillIn(calculator.binding, "100000", "12", "");
        // Worked: 100,000 at 12% a year is 1,000 of interest a month, so a payment of 500 never
        // lowers the balance.
        calculator.binding.extraAmount.setText("500");
        calculate(calculator);
        assertEquals("The payment does not cover the interest, so the loan is never repaid",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void calculateOpensTheResults() {
        CalculatorFragment calculator = openNewLoan();
        fillIn(calculator.binding, "1000", "12", "12");
        calculate(calculator);
        ResultsFragment results = (ResultsFragment) currentFragment(activity);
        // The amount arrives without its separator, as "1000", while the date passes through
        // unchanged.
        assertEquals("1000", results.getArguments().getString("amount"));
        assertEquals("15.01.2024", results.getArguments().getString("date"));
    }

    @Test
    public void resetEmptiesTheLoanAndTheRows() {
        CalculatorFragment calculator = openNewLoan();
        fillIn(calculator.binding, "1000", "12", "12");
        addRow(calculator);
        // Runs the reset menu item directly, then confirms the dialog it opens.
        calculator.binding.toolbarCalculator.getMenu().performIdentifierAction(R.id.menu_reset, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> calculator.binding.listExtra.getChildCount() == 0);
        assertEquals("", calculator.binding.amount.getText().toString());
        // Both the visible field and the ViewModel's loan are emptied.
        assertEquals("", loan(calculator).amount);
    }

    @Test
    public void helpIconShowsTheHelpUntilItIsClosed() {
        CalculatorFragment calculator = openNewLoan();
        // resultIcon opens the help dialog; closing it with the positive button must leave the
        // ViewModel's result flag false.
        calculator.binding.resultIcon.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(Boolean.FALSE, calculator.getViewModel().getResultLive().getValue());
    }

    @Test
    @Config(qualifiers = "w700dp-h900dp")
    public void wideCalculatorComputesAsWell() {
        CalculatorFragment calculator = openNewLoan();
        // The w700dp qualifier selects the layout whose generated binding is
        // CalculatorBindingImpl, so the checks below run on that layout.
        assertEquals("CalculatorBindingImpl", calculator.binding.getClass().getSimpleName());
        fillIn(calculator.binding, "1000", "12", "12");
        FormBindingBase row = addRow(calculator);
        row.amountField.setText("50");
        // 01.01.2023 is before the loan date, so this layout must give the same refusal as the
        // default one.
        pickDate(row.paymentField, 2023, 0, 1);
        assertEquals("50", calculator.getViewModel().getRowsLive().getValue().get(0).amount2);
        calculate(calculator);
        assertEquals("An extra payment cannot be dated before the loan", ShadowToast.getTextOfLatestToast());
    }
}
