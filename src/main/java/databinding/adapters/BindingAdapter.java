/*
 * Static helpers that write text into a TextView only when it changes and swap text watchers
 * without stacking them.
 */
package databinding.adapters;

import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

import com.zenbemex.loancalculator.R;

public final class BindingAdapter {


    /**
     * Treats null and an empty current text as equal, compares Spanned text with equals and plain
     * text by content. For example, writing "12" into a view showing "12" does nothing, which
     * avoids a watcher round trip and a cursor reset.
     */
    public static void setTextIfChanged(TextView view, CharSequence text) {
        final CharSequence oldText = view.getText();
        boolean isEqual = text == oldText || (text == null && oldText.length() == 0);
        if (!isEqual) {
            if (text instanceof Spanned) {
                isEqual = text.equals(oldText);
            } else if (text == null || oldText == null) {
                isEqual = text == oldText;
            } else {
                isEqual = ((String) text).contentEquals(oldText);
            }
        }
        if (!isEqual) {
            view.setText(text);
        }
    }

    public static void setTextWatcher(TextView view,
                                           final TextChangedListener listener) {
        TextWatcher newValue = null;
        if (listener != null) {
            newValue = new TextViewWatcher(listener);
        }

        final int textWatcherTag = BindingConstants.DEFAULT_TAG_KEY;

        // The previous watcher is kept in the view's R.id.textWatcher tag, so each call removes it
        // before adding the new one; a null listener only removes.
        final TextWatcher oldValue = (TextWatcher) view.getTag(R.id.textWatcher);
        view.setTag(R.id.textWatcher, newValue);
        if (oldValue != null) {
            view.removeTextChangedListener(oldValue);
        }
        if (newValue != null) {
            view.addTextChangedListener(newValue);
        }
    }

    public interface TextChangedListener  {
    }

    public interface AfterTextChangedListener {
        void onAfterTextChanged();
    }

    public interface BeforeTextChangedListener {
        void onBeforeTextChanged();
    }

}
