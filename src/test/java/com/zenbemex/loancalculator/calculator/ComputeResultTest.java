/*
 * Feeds hand-made loans straight into a CalculatorViewModel and checks what computeResult returns
 * and the argument Bundle it prepares. Each compute call builds a fresh loan, sets it and the
 * shared rows list on the LiveData, then calls computeResult. A return of 0 comes with a bundle
 * (or with none when the loan is never repaid), 1 marks a blank or zero value, and 2 an extra row
 * dated before the loan.
 */
package com.zenbemex.loancalculator.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import app.loan.SavedLoan;
import app.loan.calculator.CalculatorViewModel;
import app.loan.calculator.LoanExtra;

import com.zenbemex.loancalculator.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** CalculatorViewModel.computeResult: what Calculate checks and what it hands to the results. */
@RunWith(RobolectricTestRunner.class)
public class ComputeResultTest extends AppTestSupport {
    /**
     * Built with -1, the id a new loan shows elsewhere, and the date 15.01.2024 that reaches the
     * bundle and that row dates are compared with.
     */
    private final CalculatorViewModel viewModel = new CalculatorViewModel(dao(), -1, "", "15.01.2024");
    /**
     * Shared by every compute call within a test, so rows added earlier also affect the later
     * calls.
     */
    private final List<LoanExtra> rows = new ArrayList<>();

    /**
     * unit is the period's unit: 0 for months and 1 for years, as the 2 to 24 case below shows.
     */
    private int compute(Integer type, String amount, String payment, String interest, String period, int unit) {
        SavedLoan loan = viewModel.createLoan();
        loan.spinnerq = type;
        loan.amount = amount;
        loan.payment = payment;
        loan.interest = interest;
        loan.period = period;
        loan.spinner = unit;
        viewModel.getLoanLive().setValue(loan);
        viewModel.getRowsLive().setValue(rows);
        return viewModel.computeResult();
    }

    @Test
    public void amountFromPaymentIsThePresentValueOfThePayments() {
        // Worked: 100 a month at 1% for 12 months is worth 100 × (1 − 1.01^−12) / 0.01 = 1125.51.
        assertEquals(0, compute(1, "", "100", "12", "12", 0));
        assertEquals("1125.51", viewModel.getBundle().getString("amount"));
        assertEquals("12", viewModel.getBundle().getString("period"));

        // One year with unit 1 becomes the same 12 months and gives the same amount.
        assertEquals(0, compute(1, "", "100", "12", "1", 1));
        assertEquals("1125.51", viewModel.getBundle().getString("amount"));
        assertEquals("12", viewModel.getBundle().getString("period"));
    }

    @Test
    public void periodFromPaymentIsRoundedToWholeMonthsOrMissingWhenNeverRepaid() {
        // Worked: n = −ln(1 − 0.01 × 1000 / 100) / ln(1.01) ≈ 10.59, which comes out as 11;
        // "1,000" also reaches the bundle as "1000".
        assertEquals(0, compute(2, "1,000", "100", "12", "", 0));
        assertEquals("11", viewModel.getBundle().getString("period"));
        assertEquals("1000", viewModel.getBundle().getString("amount"));

        // A payment of 10 equals the monthly interest of 1000 × 1%, so no period exists; the code
        // is still 0, but the bundle is null.
        assertEquals(0, compute(2, "1,000", "10", "12", "", 0));
        assertNull(viewModel.getBundle());
    }

    @Test
    public void aLoanWithoutTypeCountsAsAGivenAmount() {
        // A null type is handled like type 0, the given-amount case.
        assertEquals(0, compute(null, "15,000", "", "8", "18", 0));
        assertEquals("15000", viewModel.getBundle().getString("amount"));
        assertEquals("18", viewModel.getBundle().getString("period"));
    }

    @Test
    public void givenAmountPassesTheInputsAndTheRows() {
        // The row's amount loses its separator in listAmount, while its date, frequency and radio
        // pass through as they are.
        rows.add(new LoanExtra("1,500.5", "15.06.2024", true, 2, 1));
        assertEquals(0, compute(0, "10,000", "", "7.5", "2", 1));
        Bundle args = viewModel.getBundle();
        assertEquals("10000", args.getString("amount"));
        // A period of 2 in years (unit 1) is passed as 24 months.
        assertEquals("24", args.getString("period"));
        assertEquals("7.5", args.getString("interest"));
        assertEquals("15.01.2024", args.getString("date"));
        assertEquals("10,000", args.getString("amount_text"));
        assertEquals(List.of("1500.5"), args.getStringArrayList("listAmount"));
        assertEquals(List.of("15.06.2024"), args.getStringArrayList("listDate"));
        assertEquals(List.of(2), args.getIntegerArrayList("listSpinner"));
        assertEquals(List.of(1), args.getIntegerArrayList("listRadio"));
    }

    @Test
    public void blankOrZeroValuesGiveOneAndAnEarlyRowGivesTwo() {
        assertEquals(1, compute(0, "1000", "", "0", "12", 0));
        assertEquals(1, compute(1, "", "", "12", "12", 0));
        assertEquals(1, compute(0, ".", "", "12", "12", 0));
        // A row with an amount but no date counts as a blank value (1); dating it one day before
        // the loan gives 2.
        rows.add(new LoanExtra("100", "", false, 0, 0));
        assertEquals(1, compute(0, "1000", "", "12", "12", 0));
        rows.get(0).date2 = "14.01.2024";
        assertEquals(2, compute(0, "1000", "", "12", "12", 0));
    }
}
