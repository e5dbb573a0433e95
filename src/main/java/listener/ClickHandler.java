package listener;

import android.view.View;

/**
 * Click listener of a binding: hands the click to the binding under the id that names the view.
 */
public final class ClickHandler implements View.OnClickListener {
    public final ClickCallback binding;
    public final int id;

    public ClickHandler(ClickCallback binding, int id) {
        this.binding = binding;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // The view is passed along with the id, so one callback can serve many views.
        binding.handleClick(id, view);
    }

    public interface ClickCallback {
        void handleClick(int sourceId, View view);
    }
}
