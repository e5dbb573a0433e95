package listener;

import databinding.adapters.VisibilityBindingAdapter;

/**
 * Item selection listener of a binding; VisibilityBindingAdapter hands the selected position to
 * the binding under this id.
 */
public final class SelectionHandler implements VisibilityBindingAdapter.ItemSelectedListener {
    public final SelectionCallback binding;
    public final int id;

    public SelectionHandler(SelectionCallback binding, int id) {
        this.binding = binding;
        this.id = id;
    }

    public interface SelectionCallback {
        /**
         * value is the selected position; sourceId tells the binding which view sent it.
         */
        void handleIntChange(int sourceId, int value);
    }
}
