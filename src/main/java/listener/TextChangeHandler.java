package listener;

import databinding.adapters.BindingAdapter;

/**
 * Text change listener of a binding; TextViewWatcher hands the whole text to the binding under
 * this id.
 */
public final class TextChangeHandler implements BindingAdapter.TextChangedListener {
    public final TextCallback binding;
    public final int id;

    public TextChangeHandler(TextCallback binding, int id) {
        this.binding = binding;
        this.id = id;
    }

    public interface TextCallback {
        /**
         * text is the field's whole text, not only the changed part.
         */
        void setTextValue(int sourceId, CharSequence text);
    }
}
