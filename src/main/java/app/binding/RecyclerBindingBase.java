/*
 * Holds the two views of a list screen, a header row and the recycler view under it, as final
 * fields set once by a subclass after it locates them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends ViewDataBinding {

    public final LinearLayout header;

    public final RecyclerView list;

    public RecyclerBindingBase(Object component,
                              View parent,
                              LinearLayout header,
                              RecyclerView list) {
        super(component, parent, 0);
        this.header = header;
        this.list = list;
    }


}
