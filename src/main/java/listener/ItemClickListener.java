package listener;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A row's handler: its action gets the clicked view.
 */
public final class ItemClickListener {
    /**
     * A plain Kotlin function, not a View.OnClickListener itself.
     */
    public final Function1<View, Unit> action;

    public ItemClickListener(Function1<View, Unit> action) {
        this.action = action;
    }
}
