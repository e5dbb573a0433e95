/*
 * Adapts a TextWatcher to the binding's text callbacks: on each text change it forwards the new
 * text to the owning binding's setTextValue with the handler's id. The before, after and inverse
 * hooks are null in every instance this constructor builds, so only onTextChanged does work.
 */
package databinding.adapters;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.InverseBindingListener;

import listener.TextChangeHandler;

public final class TextViewWatcher implements TextWatcher {
    public final BindingAdapter.BeforeTextChangedListener beforeListener = null;
    public final BindingAdapter.TextChangedListener textChangedListener;
    public final InverseBindingListener inverseListener;
    public final BindingAdapter.AfterTextChangedListener afterListener;


    public TextViewWatcher(BindingAdapter.TextChangedListener listener) {
        textChangedListener = listener;
        inverseListener = null;
        afterListener = null;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (beforeListener != null) {
            beforeListener.onBeforeTextChanged();
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (textChangedListener != null) {
            // The listener must be a TextChangeHandler, whose binding and id route the text; for
            // example, id 2 on the amount field ends in setAmount.
            TextChangeHandler handler = (TextChangeHandler) textChangedListener;
            handler.binding.setTextValue(handler.id, s);
        }
        if (inverseListener != null) {
            inverseListener.onChange();
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (afterListener != null) {
            afterListener.onAfterTextChanged();
        }
    }
}
