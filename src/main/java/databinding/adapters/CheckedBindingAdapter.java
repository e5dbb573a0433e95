/*
 * Sets a compound button's checked state only when it differs from the wanted value.
 */
package databinding.adapters;

import android.widget.CompoundButton;

public final class CheckedBindingAdapter {

    public static void setCheckedIfChanged(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
