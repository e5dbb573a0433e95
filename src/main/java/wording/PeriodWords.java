package wording;

import android.content.Context;

import com.zenbemex.loancalculator.R;

/**
 * The word for a number of years or months, in the plural form that the number takes.
 */
public final class PeriodWords {
    private final Context context;

    public PeriodWords(Context context) {
        this.context = context;
    }

    /** kind 1 gives the word for years, any other kind the word for months. */
    public String unitWord(int count, int kind) {
        // Android picks the plural form for count by the locale's rules. Only the word is
        // returned, without the number.
        return context.getResources().getQuantityString(kind == 1 ? R.plurals.years : R.plurals.months, count);
    }
}
