/*
 * Builds LoanSchedule directly, without the Android runtime, for a loan of 1000 at 12% a year over
 * 12 months from 15.01.2024, and checks the date, payment, interest and balance logs it fills in.
 * Mode 0 is the annuity and mode 1 is equal principal shares. Extra payments come as parallel
 * lists of amount, date, repeat interval and keep-payment flag.
 */
package com.zenbemex.loancalculator.results;

import static org.junit.Assert.assertEquals;

import app.loan2.LoanSchedule;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The payment schedule that the results show. */
public class LoanScheduleTest {

    /**
     * With no extra payment the four lists are null; otherwise each holds one entry. The '.' and
     * ',' arguments match the decimal and grouping signs in "1,066.02".
     */
    private static LoanSchedule schedule(int mode, String extra, String date, int every, int keepPayment) {
        if (extra == null) {
            return new LoanSchedule("1000", "12", "15.01.2024", "12", mode, null, null, null, null, '.', ',');
        }
        return new LoanSchedule("1000", "12", "15.01.2024", "12", mode, new ArrayList<>(List.of(extra)),
                new ArrayList<>(List.of(date)), new ArrayList<>(List.of(every)), new ArrayList<>(List.of(keepPayment)),
                '.', ',');
    }

    @Test
    public void annuityPaysTheSameEachMonthAndEndsAtZero() {
        LoanSchedule s = schedule(0, null, null, 0, 0);
        assertEquals(12, s.dateLog.size());
        assertEquals("15.02.2024", s.dateLog.get(0));
        assertEquals("15.01.2025", s.dateLog.get(11));
        // Worked: 1000 × 0.01 / (1 − 1.01^−12) = 88.85; the last payment is 88.67, so the balance
        // ends at exactly zero.
        assertEquals(Collections.nCopies(11, "88.85"), s.paymentLog.subList(0, 11));
        assertEquals("88.67", s.paymentLog.get(11));
        // 10.16 matches 1000 × 12% × 31/366, the 31 days to 15.02 in a leap year, rather than a
        // flat 10.00.
        assertEquals("10.16", s.interestLog.get(0));
        assertEquals("0.00", s.balanceLog.get(11));
        assertEquals("88.85", s.paymentRange());
        // 11 × 88.85 + 88.67 = 1,066.02.
        assertEquals("1,066.02", s.totalText);
    }

    @Test
    public void annuityWithoutInterestRepaysEqualShares() {
        LoanSchedule s = new LoanSchedule("1200", "12", "15.01.2024", "0", 0, null, null, null, null, '.', ',');
        assertEquals(Collections.nCopies(12, "100.00"), s.paymentLog);
        assertEquals("1,200.00", s.totalText);
    }

    @Test
    public void equalPrincipalSharesPayLessEachMonth() {
        LoanSchedule s = schedule(1, null, null, 0, 0);
        // 1000 / 12 = 83.33 of principal plus the first interest of 10.16 gives 93.49.
        assertEquals("93.49", s.paymentLog.get(0));
        assertEquals("84.18", s.paymentLog.get(11));
        assertEquals("93.49 ... 84.18", s.paymentRange());
    }

    @Test
    public void extraPaymentShortensTheTermOrLowersThePayment() {
        LoanSchedule shorter = schedule(0, "300", "15.04.2024", 0, 1);
        // With keepPayment 1 the payment stays 88.85 and the loan ends two months early; with 0
        // the payment drops to 53.81 and the extra row makes 13.
        assertEquals(10, shorter.dateLog.size());
        assertEquals("300.00", shorter.paymentLog.get(3));
        assertEquals("88.85", shorter.paymentLog.get(4));
        assertEquals("15.10.2024", shorter.dateLog.get(9));

        LoanSchedule lower = schedule(0, "300", "15.04.2024", 0, 0);
        assertEquals(13, lower.dateLog.size());
        assertEquals("53.81", lower.paymentLog.get(4));
        assertEquals("88.85 ... 53.81", lower.paymentRange());
    }

    @Test
    public void repeatedExtraPaymentComesBackAtItsInterval() {
        LoanSchedule s = schedule(0, "100", "20.02.2024", 3, 1);
        List<String> extraDates = new ArrayList<>();
        for (int i = 0; i < s.dateLog.size(); i++) {
            if ("100.00".equals(s.paymentLog.get(i))) {
                extraDates.add(s.dateLog.get(i));
            }
        }
        // An interval of 3 brings the 100 back every three months; 100.00 picks out the extra rows
        // because no regular payment equals it.
        assertEquals(List.of("20.02.2024", "20.05.2024", "20.08.2024"), extraDates.subList(0, 3));
    }
}
