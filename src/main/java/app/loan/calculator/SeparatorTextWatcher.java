package app.loan.calculator;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

/**
 * Formats the edit text and shows the separators as they are entered by the user.
 */
public final class SeparatorTextWatcher implements TextWatcher {

    /**
     * Limit on digits after the decimal separator (index check at decimalPart + max + 1); the
     * adapter uses 2.
     */
    public final int maxDecimalDigits;
    public final char decimalSeparator;
    public final char groupSeparator;
    public int changeStart;
    public char lastDeletedChar;

    public SeparatorTextWatcher(int maxDecimalDigits, char decimalSeparator, char groupSeparator) {
        this.maxDecimalDigits = maxDecimalDigits;
        this.decimalSeparator = decimalSeparator;
        this.groupSeparator = groupSeparator;
        // -1 cannot match decimalPart - index, which is at least 1 where it is compared.
        this.changeStart = -1; // set any arbitrary value so that it isn't the zero position
        // '0' means nothing pending; '1' marks that the watcher itself removed a separator.
        lastDeletedChar = '0';
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
        // Records a single-character deletion made by the user. It is skipped right after the
        // watcher's own separator removal so that this deletion is not taken for the user's.
        if (count == 1 && after == 0 && lastDeletedChar != '1') {
            changeStart = start;
            lastDeletedChar = charSequence.charAt(start);
        } else {
            changeStart = -1;
            lastDeletedChar = '0';
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    /**
     * Each pass makes at most one edit and returns; that edit fires the watcher again, so the text
     * converges one fix at a time.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");
        int index = 0;
        boolean hasDecimalPart = false;  // true after decimal separator has been found
        int thousandsPlace = 0;  // number of digits since last group separator
        int decimalPart = editable.length();
        while (index < editable.length()) {
            char c = editable.charAt(index);
            if (c == decimalSeparator) {
                if (hasDecimalPart) {
                    // Only one decimal separator allowed
                    editable.delete(index, index + 1);
                    return;
                }
                // Remember where the decimal part starts
                decimalPart = index;
                hasDecimalPart = true;
            }
            if (hasDecimalPart && c == groupSeparator) {
                // No group separator allowed in decimal part
                editable.delete(index, index + 1);
                return;
            }
            // Example with max 2: for "1.234" the decimal is at 1, so index 4 is the third decimal
            // digit and everything from there is cut.
            if (index == maxDecimalDigits + decimalPart + 1) {
                // No more digits allowed
                editable.delete(index, editable.length());
                return;
            }
            index++;
        }

        index = 0;

        // Walks the integer part right to left, counting digits between group separators.
        while (index < decimalPart) {
            char character = editable.charAt(decimalPart - index - 1);
            // Three digits then a fourth without a separator: insert one. If the user just deleted
            // that separator, drop a digit instead so the delete is not undone.
            if (character != groupSeparator && thousandsPlace == 3) {
                // Have 3 digits but no separator
                if (decimalPart - index == changeStart && lastDeletedChar == groupSeparator) {
                    // When deleted, insertion point is current cursor location and last deleted character was separator
                    lastDeletedChar = '0';
                    editable.delete(decimalPart - index - 1, decimalPart - index);
                    return;
                }
                editable.insert(decimalPart - index, String.valueOf(groupSeparator));
                return;
            } else if (character == groupSeparator && (thousandsPlace != 3 || decimalPart - index == 1)) {
                // Wrong location of separator or leading separator
                if (character == groupSeparator) {
                    lastDeletedChar = '1';
                }
                editable.delete(decimalPart - index - 1, decimalPart - index);
                return;
            } else if (character == groupSeparator) {
                // Found a valid separator, reset the count and move to the next digit
                thousandsPlace = 0;
            } else {
                // Moving to the next digit
                thousandsPlace++;
            }
            index++;
        }
    }

}
