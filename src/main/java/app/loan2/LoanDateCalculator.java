/*
 * Converts day.month.year text to GregorianCalendar and back, so dates can be compared and moved
 * by whole months; every public method goes through parseDate and formatDate.
 */
package app.loan2;

import java.util.Calendar;
import java.util.GregorianCalendar;

import kotlin.jvm.internal.Intrinsics;

public final class LoanDateCalculator {
    public int monthsFromStart;
    public int endMonth;
    public int endYear;
    public GregorianCalendar endDate;
    public int periodDays;
    public int periodMonths;
    public int startDay;
    public int startMonth;
    public int startYear;
    public GregorianCalendar startDate;

    /**
     * Moves d1 into d2's month plus offset, keeping d1's day where it exists; Calendar.add on the
     * month field pins a missing day to the month's last day. For example, 31.01.2020, 15.03.2021
     * and offset 1 give 14 + 1 = 15 months, so the result is 30.04.2021.
     */
    public final String shiftDate(String d1, String d2, int offset) {
        Intrinsics.checkNotNullParameter(d1, "d1");
        Intrinsics.checkNotNullParameter(d2, "d2");
        GregorianCalendar parseDate = parseDate(d1);
        Calendar parseDate2 = parseDate(d2);
        parseDate.add(2, ((parseDate2.get(1) * 12) + parseDate2.get(2)) - ((parseDate.get(1) * 12) + parseDate.get(2)) + offset);
        return formatDate(parseDate);
    }

    public final boolean isBefore(String d1, String d2) {
        Intrinsics.checkNotNullParameter(d1, "d1");
        Intrinsics.checkNotNullParameter(d2, "d2");
        // This is a strict comparison of two midnight dates, so equal dates give false.
        return parseDate(d1).before(parseDate(d2));
    }

    /**
     * Reads fixed character positions, so the text must be dd.MM.yyyy; a shorter string or
     * non-digits throw. The month is lowered by one because Calendar months start at 0.
     */
    public final GregorianCalendar parseDate(String text) {
        Integer year = Integer.valueOf(text.substring(6, 10));
        int month = Integer.valueOf(text.substring(3, 5)).intValue() - 1;
        Integer day = Integer.valueOf(text.substring(0, 2));
        Intrinsics.checkNotNullExpressionValue(year, "y");
        int yearValue = year.intValue();
        Intrinsics.checkNotNullExpressionValue(day, "d");
        return new GregorianCalendar(yearValue, month, day.intValue());
    }

    public final String formatDate(GregorianCalendar gregorianCalendar) {
        // Day and month are padded to two digits, but the year is written as stored, so 5 March
        // 2021 gives 05.03.2021.
        int month = gregorianCalendar.get(2) + 1;
        int day = gregorianCalendar.get(5);
        String monthText = "" + month;
        String dayText = "" + day;
        if (month < 10) {
            monthText = "0" + month;
        }
        if (day < 10) {
            dayText = "0" + day;
        }
        return dayText + "." + monthText + "." + gregorianCalendar.get(1);
    }
}
