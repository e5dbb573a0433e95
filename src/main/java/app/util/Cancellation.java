package app.util;

import android.content.Context;

import com.zenbemex.loancalculator.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import app.loan.SavedLoan;
import app.loan.calculator.LoanExtra;
import wording.PeriodWords;

/**
 * The stop flag of the schedule calculation, and the helpers that store a loan's extra rows and
 * show its saved values.
 */
public final class Cancellation {

    /** Set when the results are cleared; LoanSchedule clears it when it starts and checks it each term. */
    public static volatile boolean stopProcessing;

    /** Follows every entry of a stored row list, the last one too. */
    private static final String SEPARATOR = "__,__";

    /**
     * Only static members; no instances.
     */
    private Cancellation() {
    }

    /**
     * Writes the rows into the loan's five row columns, one entry per row in each. Row amounts are
     * stored without the grouping separator. A null loan is left alone; null rows count as none.
     */
    public static void applyRows(SavedLoan loan, List<LoanExtra> rows, char groupingSeparator) {
        if (loan == null) {
            return;
        }
        StringBuilder amounts = new StringBuilder();
        StringBuilder dates = new StringBuilder();
        StringBuilder checks = new StringBuilder();
        StringBuilder spinners = new StringBuilder();
        StringBuilder radios = new StringBuilder();
        if (rows != null) {
            for (LoanExtra row : rows) {
                String amount = row.amount2 == null ? "" : row.amount2;
                // With ',' as the separator, "1,234.5" is stored as "1234.5".
                amounts.append(amount.replace(String.valueOf(groupingSeparator), "")).append(SEPARATOR);
                dates.append(row.date2 == null ? "" : row.date2).append(SEPARATOR);
                // Null values are stored as false or 0. This way every entry of the last three
                // columns can be parsed back.
                checks.append(Boolean.TRUE.equals(row.checkbox)).append(SEPARATOR);
                spinners.append(row.spinner2 == null ? 0 : row.spinner2).append(SEPARATOR);
                radios.append(row.radio2 == null ? 0 : row.radio2).append(SEPARATOR);
            }
        }
        // All five columns are always overwritten. Null or empty rows leave them as "", and
        // otherwise each column has one entry per row.
        loan.amount2 = amounts.toString();
        loan.date2 = dates.toString();
        loan.checkbox = checks.toString();
        loan.spinner2 = spinners.toString();
        loan.radio2 = radios.toString();
    }

    /** The entries that applyRows wrote: "a__,__b__,__" gives a and b, and "" gives none. */
    public static String[] splitStrings(String stored) {
        // A limit of -1 keeps the trailing empty part, which is then dropped. "" splits to one
        // part and so gives none. Text that does not end with the separator loses its last entry.
        String[] parts = stored.split(SEPARATOR, -1);
        String[] entries = new String[parts.length - 1];
        System.arraycopy(parts, 0, entries, 0, entries.length);
        return entries;
    }

    public static int[] splitToInts(String stored) {
        String[] entries = splitStrings(stored);
        int[] values = new int[entries.length];
        for (int i = 0; i < entries.length; i++) {
            // An entry that is not an integer throws NumberFormatException.
            values[i] = Integer.parseInt(entries[i]);
        }
        return values;
    }

    /**
     * A saved amount for display, grouped in thousands with at most two decimals: "1234.5" and
     * "1,234.5" both give "1,234.5". Text that is not a number is shown as it is.
     */
    public static String formatValue(String value, Context context) {
        try {
            // English symbols make the output use ',' for grouping and '.' for decimals on any
            // device. For example, 1234.567 gives "1,234.57".
            DecimalFormat format = new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
            return format.format(Double.parseDouble(value.replace(",", "")));
        } catch (NullPointerException | NumberFormatException e) {
            return value;
        }
    }

    /**
     * A saved period for display in years and months; the unit is months for 0 and years for 1.
     * For example 30 months gives "2 years and 6 months". Text that is not a number is shown as it is.
     */
    public static String formatPeriod(String period, Integer unit, Context context) {
        int totalMonths;
        try {
            double value = Double.parseDouble(period.replace(",", ""));
            // Years are turned into months before rounding. For example, 2.5 years gives 30
            // months. A null unit counts as months.
            totalMonths = (int) Math.round(unit != null && unit == 1 ? value * 12 : value);
        } catch (NullPointerException | NumberFormatException e) {
            return period;
        }
        int years = totalMonths / 12;
        int months = totalMonths % 12;
        PeriodWords words = new PeriodWords(context);
        // Zero gives "0" and the months word, through the last return.
        if (years > 0 && months > 0) {
            // Nothing is added around R.string.and, so that string must carry its own spaces.
            return years + " " + words.unitWord(years, 1) + context.getString(R.string.and) + months + " "
                    + words.unitWord(months, 0);
        } else if (years > 0) {
            return years + " " + words.unitWord(years, 1);
        }
        return months + " " + words.unitWord(months, 0);
    }
}
