/*
 * Spinner helpers. One installs an item-selected listener that forwards the chosen position to the
 * binding's handleIntChange, and the other moves the selection only when it differs. The nested
 * handler wraps a SelectionHandler the same way TextViewWatcher wraps a text handler.
 */
package databinding.adapters;

import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.InverseBindingListener;

import listener.SelectionHandler;

public final class VisibilityBindingAdapter {

    public static void setOnItemSelected(AdapterView view,
                                              final ItemSelectedListener selected) {
        if (selected == null) {
            view.setOnItemSelectedListener(null);
        } else {
            view.setOnItemSelectedListener(new AdapterItemSelectedHandler(selected));
        }
    }

    public static void setSelectedPosition(AdapterView view, int position) {
        // Skipping an equal position keeps a rebind from issuing a redundant setSelection.
        if (view.getSelectedItemPosition() != position) {
            view.setSelection(position);
        }
    }

    public static final class AdapterItemSelectedHandler implements
            AdapterView.OnItemSelectedListener {

        public final ItemSelectedListener itemListener;
        public final NothingSelectedListener nothingListener;
        public final InverseBindingListener inverseListener;

        public AdapterItemSelectedHandler(ItemSelectedListener itemListener) {
            this.itemListener = itemListener;
            nothingListener = null;
            inverseListener = null;
        }

        @Override
        public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (itemListener != null) {
                // The listener must be a SelectionHandler. Example: choosing position 2 in
                // spinnerType reaches handleIntChange(1, 2) and then the view model's
                // setSpinner(2).
                SelectionHandler handler = (SelectionHandler) itemListener;
                handler.binding.handleIntChange(handler.id, position);
            }
            if (inverseListener != null) {
                inverseListener.onChange();
            }
        }

        /**
         * The constructor leaves both hooks null, so this method does nothing for instances built
         * here.
         */
        @Override
        public final void onNothingSelected(AdapterView<?> parent) {
            if (nothingListener != null) {
                nothingListener.onNothingSelected();
            }
            if (inverseListener != null) {
                inverseListener.onChange();
            }
        }
    }

    public interface NothingSelectedListener {

        void onNothingSelected();
    }

    public interface ItemSelectedListener {
    }
}
