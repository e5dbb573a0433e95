/*
 * Binds a layout made of a root linear layout that holds a header and a recycler view. It finds
 * the views by id once, passes them to the base class and tags the root with itself. It has no
 * variables, so each bind only clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbemex.loancalculator.R;

public final class RecyclerLayoutBinding extends RecyclerBindingBase {

    /**
     * Slot 0 is the root layout, so the 3 passed to mapBindings is one past the highest slot, 2.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    static {
        VIEW_ID_INDEX.put(R.id.hat, 1);
        VIEW_ID_INDEX.put(R.id.my_recycler_view, 2);
    }

    public long dirtyFlags = -1L;

    public RecyclerLayoutBinding(DataBindingComponent component, View parent) {
        this(component, parent, mapBindings(component, parent, 3, VIEW_ID_INDEX));
    }

    // Receives the views of the layout, mapped once by their index
    private RecyclerLayoutBinding(DataBindingComponent component, View parent, Object[] bindings) {
        super(component,
            parent,
            ((LinearLayout) bindings[1]),
            ((RecyclerView) bindings[2]));
        ((LinearLayout) bindings[0]).setTag(null);
        parent.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole bind, after which hasPendingBindings returns false.
            dirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int index, Object dependency, int fieldId) {
        return false;
    }
}
