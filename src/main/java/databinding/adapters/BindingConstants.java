/*
 * Defines a tag key constant, set to 0 in the static initializer.
 */
package databinding.adapters;

import android.util.SparseArray;

public final class BindingConstants {

    public static final int DEFAULT_TAG_KEY;

    static {
        DEFAULT_TAG_KEY = 0;
        new SparseArray<>();
    }
}
