package callbacks;

import android.widget.CompoundButton;

/**
 * Checked change listener of a binding: hands the new state to the binding.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckedChangeCallback binding;

    public CheckedChangeListener(CheckedChangeCallback binding) {
        this.binding = binding;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The button is not handed on; the callback gets only the new state.
        binding.onCheckedChanged(checked);
    }

    public interface CheckedChangeCallback {
        void onCheckedChanged(boolean checked);
    }
}
