/*
 * Holds the single integer navigation argument id, which fromBundle reads from a Bundle; two
 * instances are equal when their ids are.
 */
package app.loan.calculator;

import android.os.Bundle;

import androidx.annotation.NonNull;

public final class CalculatorFragmentArgs {

    public static final Companion Companion = new Companion();
    public int id;

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CalculatorFragmentArgs(id=");
        sb.append(id);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CalculatorFragmentArgs)) return false;
        CalculatorFragmentArgs otherCast = (CalculatorFragmentArgs) other;
        return id == otherCast.id;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, which matches equals comparing only id.
        return id;
    }

    /** Reads the navigation argument "id" that the list passes. */
    public static CalculatorFragmentArgs fromBundle(Bundle bundle) {
        CalculatorFragmentArgs args = new CalculatorFragmentArgs();
        // Bundle.getInt returns 0 when the key is absent, so a bundle without "id" gives an args
        // object with id 0 rather than an error.
        args.id = bundle.getInt("id");
        return args;
    }

    public static final class Companion {

    }
}
