/*
 * Builds a complete loan repayment schedule inside the constructor, which parses the principal,
 * term, start date and annual rate and then walks the term one month at a time. Each monthly
 * period is cut at any irregular due dates that fall inside it. Interest is charged by days, with
 * days in leap and non-leap years counted apart, and the balance is reduced by what each payment
 * pays beyond that interest. One row is appended to five parallel string logs for each regular or
 * irregular payment. After an irregular payment the code either recalculates the instalment or
 * recalculates the number of terms. The static Cancellation.stopProcessing flag is cleared at the
 * start and checked once per term.
 */
package app.loan2;

import app.util.Cancellation;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class LoanSchedule {
    /**
     * Holds the anchor date, the current period bounds, and the per-period day counts used for
     * interest.
     */
    public final LoanDateCalculator period;

    /**
     * Holds the unformatted original principal until the loop finishes, then the formatted sum of
     * principal and total interest.
     */
    public String totalText;
    public BigDecimal totalInterest;

    /**
     * Changes during the loop: it is cut after a recalculation, reset from the payment on a term
     * recalculation, and set to 0 when an irregular payment clears the loan.
     */
    public int termCount;
    public final String annualRate;
    public final int calcMode;
    /**
     * In mode 0 these hold the first instalment and the latest recalculated one. In mode 1
     * firstPayment holds the largest payment and lastPayment the smallest one at or below it.
     */
    public BigDecimal firstPayment, lastPayment;

    // for localizing number format:
    public final char decimalSeparator, groupingSeparator;

    // outstanding loan balance
    public BigDecimal principal;

    // for schedule:
    public ArrayList<String> dateLog, paymentLog, balanceLog, interestLog, principalLog;

    // for irregular payments and due dates:
    public ArrayList<String> payments, dates, dateKeys;
    /**
     * Parallel to payments and dates. Codes 0 and -1 mark a one-time payment; codes 1 to 5 move
     * the date on by 1, 2, 3, 6 or 12 months.
     */
    public ArrayList<Integer> typeCodes;
    /**
     * True when the matching INTIC entry is null or not 1. True recalculates the instalment after
     * the payment; false keeps the instalment and recalculates the term.
     */
    public ArrayList<Boolean> firstFlags;

    public LoanSchedule(String P, String N, String A,
                        String I, int CFlag,
                        ArrayList<String> PMTS,
                        ArrayList<String> DUES,
                        ArrayList<Integer> INAME,
                        ArrayList<Integer> INTIC,
                        char DecSep, char GroupSep) {
        annualRate = I;
        calcMode = CFlag;
        decimalSeparator = DecSep;
        groupingSeparator = GroupSep;

        BigDecimal basePayment, interestPayment, payment;
        double double1, double2, ratiod;
        int monthIndex;

        // Clears any earlier cancellation so that this run is not stopped before it starts.
        Cancellation.stopProcessing = false;
        principal = new BigDecimal(P);
        termCount = Integer.parseInt(N);
        period = new LoanDateCalculator();

        // A is dd.MM.yyyy: the characters at 6–9 are the year, 3–4 the month and 0–1 the day.
        String yearString = A.substring(6, 10);
        period.startYear = Integer.parseInt(yearString, 10);
        period.startMonth = Integer.parseInt(
                A.substring(3, 5), 10) - 1; // Calendar months start from 0
        String dayString = A.substring(0, 2);
        period.startDay = Integer.parseInt(dayString, 10);

        // "anchor" for loan start and end days, months, and years:
        period.endDate = new GregorianCalendar(period.startYear, period.startMonth, period.startDay);

        // Irregular payments are used only when all four lists are given. Otherwise dates stays
        // null and the month loop skips them.
        if ((DUES != null) && (PMTS != null) && (INAME != null) && (INTIC != null)) {
            payments = PMTS;
            dates = DUES;
            // Keeps each original due date beside the date that is moved on, so both can be passed
            // to shiftDate.
            dateKeys = new ArrayList<>();
            for (String due : DUES) {
                if (dateKeys != null) dateKeys.add(due);
            }
            typeCodes = INAME;
            firstFlags = new ArrayList<>();
            for (Integer integer : INTIC) {
                firstFlags.add((integer == null) || (integer != 1));
            }

            // Exchange sort by due date. swapEntries moves all five lists together so that index i
            // still describes one payment.
            for (int i = 0, n = dates.size() - 1; i < n; i++) {
                for (int j = i + 1, m = dates.size(); j < m; j++) {
                    if (period.isBefore(dates.get(j), dates.get(i))) swapEntries(i, j);
                }
            }

            // An empty list becomes null so that the inner while loop is never entered.
            if (dates.size() == 0) dates = null;
        }

        dateLog = new ArrayList<>();
        paymentLog = new ArrayList<>();
        balanceLog = new ArrayList<>();
        interestLog = new ArrayList<>();
        principalLog = new ArrayList<>();
        // Must run after principal and termCount are set, since calculatePayment reads both.
        basePayment = calculatePayment();
        payment = new BigDecimal("0");

        // If the run is cancelled, the constructor returns before the end and this stays the raw
        // principal string.
        totalText = principal.toString();
        totalInterest = new BigDecimal("0");

        // The loop bound termCount and monthIndex itself may both be reset inside the body.
        for (monthIndex = 0; monthIndex < termCount; monthIndex++) {
            // stop when the calculation has been cancelled
            if (Cancellation.stopProcessing) {
                return;
            }

            // monthsFromStart counts months from the anchor. Each end date is rebuilt from the start date
            // plus that many months instead of adding one month to the previous end. This keeps a
            // 31st start from drifting: Jan 31 → Feb 28 → Mar 31, not Mar 28.
            period.monthsFromStart++;
            period.startDate = (GregorianCalendar) period.endDate.clone();
            period.endDate.set(period.startYear, period.startMonth, period.startDay);
            period.endDate.add(Calendar.MONTH, period.monthsFromStart);
            // endMonth and endYear are used here as day counts: days of the period that fall in
            // non-leap years and in leap years. For example, Dec 15 2023 to Jan 15 2024 gives 16
            // non-leap days and 15 leap days.
            period.endMonth = 0;
            period.endYear = 0;
            if (!period.startDate.isLeapYear(period.startDate.get(Calendar.YEAR))) {
                period.endMonth = period.startDate.getActualMaximum(Calendar.DAY_OF_MONTH) - period.startDate.get(Calendar.DAY_OF_MONTH);
            } else {
                period.endYear = period.startDate.getActualMaximum(Calendar.DAY_OF_MONTH) - period.startDate.get(Calendar.DAY_OF_MONTH);
            }
            if (!period.endDate.isLeapYear(period.endDate.get(Calendar.YEAR))) {
                period.endMonth += period.endDate.get(Calendar.DAY_OF_MONTH);
            } else {
                period.endYear += period.endDate.get(Calendar.DAY_OF_MONTH);
            }

            // The dates are sorted, so each pass looks at the earliest remaining due date and
            // stops at the first one outside this period.
            while (dates != null) {
                GregorianCalendar dueDate;
                dueDate = period.parseDate(dates.get(0));
                // The due date must lie in the range from startDate up to, but not including,
                // endDate. A due date equal to endDate is handled in the next period.
                if ((dueDate.before(period.endDate)) && ((dueDate.after(period.startDate)) || (dueDate.equals(period.startDate)))) {
                    period.periodDays = 0;
                    period.periodMonths = 0;

                    // If the due date lies in a later month than the period start, the count is
                    // the rest of the start month plus the due day. Otherwise it is the difference
                    // of the two days, e.g. Mar 10 to Mar 25 gives 15.
                    if ((period.endDate.get(Calendar.MONTH) == dueDate.get(Calendar.MONTH)) && (period.endDate.get(Calendar.MONTH) != period.startDate.get(Calendar.MONTH))) {
                        if (!period.startDate.isLeapYear(period.startDate.get(Calendar.YEAR))) {
                            period.periodDays = period.startDate.getActualMaximum(Calendar.DAY_OF_MONTH) - period.startDate.get(Calendar.DAY_OF_MONTH);
                        } else {
                            period.periodMonths = period.startDate.getActualMaximum(Calendar.DAY_OF_MONTH) - period.startDate.get(Calendar.DAY_OF_MONTH);
                        }
                        if (!period.endDate.isLeapYear(period.endDate.get(Calendar.YEAR))) {
                            period.periodDays += dueDate.get(Calendar.DAY_OF_MONTH);
                        } else {
                            period.periodMonths += dueDate.get(Calendar.DAY_OF_MONTH);
                        }
                    } else {
                        if (!period.startDate.isLeapYear(period.startDate.get(Calendar.YEAR))) {
                            period.periodDays = dueDate.get(Calendar.DAY_OF_MONTH) - period.startDate.get(Calendar.DAY_OF_MONTH);
                        } else {
                            period.periodMonths = dueDate.get(Calendar.DAY_OF_MONTH) - period.startDate.get(Calendar.DAY_OF_MONTH);
                        }
                    }
                    // Takes the span before the due date off the period's counts, so the regular
                    // interest later covers only the span from the due date to the period end.
                    period.endMonth -= period.periodDays;
                    period.endYear -= period.periodMonths;
                    // Any further due date in this period is then counted from this one.
                    period.startDate = (GregorianCalendar) dueDate.clone();
                } else {
                    break;
                }

                // apply the irregular payment that falls within this period

                interestPayment = new BigDecimal(
                        payments.get(0));
                // Interest for the span up to the due date. Only the part of the payment above it
                // reduces the principal: for example, 500 against 12.30 interest lowers the
                // balance by 487.70.
                BigDecimal calculatedInterestPayment = calcInterest(period.periodDays, period.periodMonths);
                principal = (principal.subtract(interestPayment.subtract(calculatedInterestPayment))).setScale(2, BigDecimal.ROUND_HALF_UP);

                dateLog.add(dates.get(0));
                interestLog.add(                        formatAmount(calculatedInterestPayment));
                totalInterest = (totalInterest.add(calculatedInterestPayment)).setScale(2, BigDecimal.ROUND_HALF_UP);
                if (principal.doubleValue() > 0D) {
                    paymentLog.add(                            formatAmount(interestPayment));
                    principalLog.add(                            formatAmount(
                                    interestPayment.subtract(calculatedInterestPayment)));
                    balanceLog.add(                            formatAmount(principal));

                    // Keeps only the terms not yet used and restarts the counter, so the
                    // instalment is spread over them with the reduced principal.
                    if (firstFlags.get(0)) {
                        termCount -= monthIndex;
                        basePayment = calculatePayment();
                        monthIndex = 0;
                    } else {
                        switch (calcMode) {
                            case 0:
                                try {
                                    double1 = basePayment.doubleValue();
                                    double2 = -principal.doubleValue();
                                    // Term formula n = ln(A / (A - rP)) / ln(1 + r), rounded up
                                    // and offset by the months already paid. A zero rate, or an
                                    // instalment that does not exceed rP, makes the result NaN or
                                    // infinite. new BigDecimal then throws, and termCount is left
                                    // as it was.
                                    double interestRatePercent = Double.parseDouble(annualRate);
                                    ratiod = (double1 /
                                            ((interestRatePercent * double2) / 1200D + double1));
                                    interestRatePercent = Double.parseDouble(annualRate);
                                    double monthlyRateFactor = (interestRatePercent / 1200D);
                                    termCount = new BigDecimal(Math.log(ratiod) / Math.log(monthlyRateFactor + 1D)).setScale(
                                                            0, BigDecimal.ROUND_CEILING).intValue() + monthIndex;
                                } catch (NumberFormatException ignored) {
                                }
                                break;
                            case 1:
                                // Equal-principal mode: for example, 950 left at 100 per term
                                // gives ceil(9.5) = 10 more terms.
                                termCount = principal.divide(basePayment, 0, BigDecimal.ROUND_CEILING).intValue() + monthIndex;
                                break;
                        }
                    }

                    // A one-time payment is removed from all five lists. A repeating one gets its
                    // next date and is then moved back into order.
                    switch (typeCodes.get(0)) {
                        case 0:
                        case -1:
                            // one-time payment: drop it from the schedule
                            payments.remove(0);
                            dates.remove(0);
                            dateKeys.remove(0);
                            typeCodes.remove(0);
                            firstFlags.remove(0);
                            break;
                        case 1:
                            dates.set(0,
                                            period.shiftDate(
                                                    dateKeys.get(0), dates.get(0), 1));
                            reorderDates();
                            break;
                        case 2:
                            dates.set(0,
                                            period.shiftDate(
                                                    dateKeys.get(0), dates.get(0), 2));
                            reorderDates();
                            break;
                        case 3:
                            dates.set(0,
                                            period.shiftDate(
                                                    dateKeys.get(0), dates.get(0), 3));
                            reorderDates();
                            break;
                        case 4:
                            dates.set(0,
                                            period.shiftDate(
                                                    dateKeys.get(0), dates.get(0), 6));
                            reorderDates();
                            break;
                        case 5:
                            dates.set(0,
                                            period.shiftDate(
                                                    dateKeys.get(0), dates.get(0), 12));
                            reorderDates();
                            break;
                    }
                    // Once every irregular payment has been used up, later periods skip the while
                    // loop.
                    if (dates.size() == 0) dates = null;
                } else {
                    // This is a local value, not the field of the same name. It adds the zero or
                    // negative balance to the payment, so that the last payment stops exactly at
                    // zero: for example, 500 with a balance of -120 gives 380.
                    BigDecimal lastPayment = new BigDecimal(payments.get(0)).add(principal).setScale(2, BigDecimal.ROUND_HALF_UP);
                    paymentLog.add(
                                    formatAmount(
                                            lastPayment));
                    principalLog.add(
                                    formatAmount(
                                            lastPayment.subtract(calculatedInterestPayment)));
                    balanceLog.add("0" +
                                    decimalSeparator + "00");
                    // Setting the term count to zero ends the month loop through the check that
                    // follows.
                    termCount = 0;
                    if (firstPayment == null) {
                        firstPayment = new BigDecimal("0.00");
                    }
                    break;
                }
            }
            if (termCount == 0) {
                break;
            }

            // Interest for the rest of the period, or for the whole month when no irregular
            // payment fell inside it.
            interestPayment = calcInterest(period.endMonth, period.endYear);
            switch (calcMode) {
                case 0:
                    // Only the first payment of each (re)calculated annuity is recorded.
                    // paymentRange can then show the payment before and after an irregular item.
                    if (monthIndex == 0) { // first payment of a (re)calculated schedule
                        if (firstPayment == null)
                            firstPayment = basePayment;
                        else
                            lastPayment = basePayment;
                    }
                    payment = basePayment;
                    break;
                case 1:
                    payment = (basePayment.add(interestPayment)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    // Payments falling over the term leave firstPayment at the maximum and move
                    // lastPayment down to the minimum.
                    if ((firstPayment != null) && (payment.compareTo(firstPayment) <= 0)) {
                        if ((lastPayment == null) || (payment.compareTo(lastPayment) < 0)) {
                            lastPayment = payment;
                        }
                    } else {
                        firstPayment = payment;
                    }
                    break;
            }

            // Both values are rounded to 2 places after each step, so each row's balance matches
            // the logged figures.
            principal = (principal.subtract(payment.subtract(interestPayment))).setScale(2, BigDecimal.ROUND_HALF_UP);
            dateLog.add(period.formatDate(period.endDate));
            interestLog.add(                    formatAmount(interestPayment));
            totalInterest = (totalInterest.add(interestPayment)).setScale(2, BigDecimal.ROUND_HALF_UP);
            if (principal.doubleValue() > 0D) {
                paymentLog.add(
                            formatAmount(payment));
                principalLog.add(
                            formatAmount(
                                    payment.subtract(interestPayment)));
                balanceLog.add(
                            formatAmount(principal));
            } else {
                // As at the irregular payoff, the final payment is lowered by the overshoot and
                // the balance is written as zero.
                payment = (payment.add(principal)).setScale(2, BigDecimal.ROUND_HALF_UP);
                paymentLog.add(formatAmount(payment));
                principalLog.add(formatAmount(payment.subtract(interestPayment)));
                balanceLog.add("0" + decimalSeparator + "00");
                break;
            }
        }

        // Total repaid is the original principal plus the sum of all interest rows.
        totalText = formatAmount(
                (new BigDecimal(totalText)).add(totalInterest).setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    /**
     * Works from the current principal and termCount, so calling it again after a principal
     * reduction gives the new instalment. A termCount of 0 makes the divide throw
     * ArithmeticException. A calcMode other than 0 or 1 gives null.
     */
    public final BigDecimal calculatePayment() {
        switch (calcMode) {
            case 0: // annuity payment
                BigDecimal monthlyInterestRate = new BigDecimal(annualRate).divide(new BigDecimal("1200"), 15,
                        BigDecimal.ROUND_HALF_EVEN);
                // Without interest the annuity is an equal share of the principal, as in case 1.
                if (monthlyInterestRate.signum() == 0) {
                    return principal.divide(new BigDecimal(termCount), 2, BigDecimal.ROUND_HALF_UP);
                }
                // Annuity formula P(r + r / ((1 + r)^n - 1)). For example, 1200 at 12 percent over
                // 12 terms uses r = 0.01 and gives 106.62.
                return (
                        principal.multiply(
                                monthlyInterestRate.add(
                                        monthlyInterestRate.divide(
                                                ((monthlyInterestRate.add(new BigDecimal(1)).pow(termCount)).subtract(
                                                        new BigDecimal(1))), 15, BigDecimal.ROUND_HALF_EVEN)))).setScale(
                        2, BigDecimal.ROUND_HALF_UP);
            case 1: // equal share of the principal per term
                return (
                        principal.divide(
                                new BigDecimal(termCount), 2, BigDecimal.ROUND_HALF_UP));
            default:
                return null;
        }
    }

    /**
     * Multiplies the principal by the rate times (days/36500 + months/36600). The first count is
     * charged on a 365-day year and the second on a 366-day year. For example, 1000 at "12" over
     * 30 non-leap days gives 9.86.
     */
    public final BigDecimal calcInterest(int days, int months) {
        return (
                principal.multiply(
                        new BigDecimal(annualRate).multiply(
                                new BigDecimal(days).divide(
                                        new BigDecimal(36500), 15,
                                        BigDecimal.ROUND_HALF_EVEN).add(
                                        new BigDecimal(months).divide(
                                                new BigDecimal(36600), 15,
                                                BigDecimal.ROUND_HALF_EVEN))))).setScale(
                2, BigDecimal.ROUND_HALF_UP);
    }

    public final String formatString(String x) {
        return formatAmount(new BigDecimal(x));
    }

    /**
     * Uses English symbols with the chosen separators, 3-digit grouping, and 2 to 3 fraction
     * digits. For example, 1234.5 with ',' as the decimal separator and '.' for grouping prints as
     * "1.234,50".
     */
    public final String formatAmount(BigDecimal x) {
        DecimalFormatSymbols custom = new DecimalFormatSymbols(Locale.ENGLISH);
        custom.setDecimalSeparator(decimalSeparator);
        custom.setGroupingSeparator(groupingSeparator);

        DecimalFormat formatter = new DecimalFormat("###,###.###", custom);
        formatter.setMinimumFractionDigits(2);
        return formatter.format(x);
    }

    /**
     * Prints one amount when there was no second payment level, otherwise "first ... last".
     */
    public final String paymentRange() {
        if (lastPayment == null) {
            return formatAmount(firstPayment);
        } else {
            return formatAmount(firstPayment)
                    + " ... "
                    + formatAmount(lastPayment);
        }
    }

    /**
     * Assumes that only entry 0 has changed and that the rest is still sorted. Entry 0 is swapped
     * forward until it is no longer later than its successor, which keeps the whole list ordered.
     */
    public final void reorderDates() {
        for (int i = 1, n = dates.size(); i < n; i++) {
            if (period.isBefore(dates.get(i), dates.get(i - 1)))
                swapEntries(i - 1, i);
            else
                break;
        }
    }

    /**
     * All five lists must stay the same length and aligned, or the swap mixes up the data of
     * different payments.
     */
    public final void swapEntries(int i, int j) {
        Collections.swap(payments, i, j);
        Collections.swap(dates, i, j);
        Collections.swap(dateKeys, i, j);
        Collections.swap(typeCodes, i, j);
        Collections.swap(firstFlags, i, j);
    }
}
