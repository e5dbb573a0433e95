/*
 * Binds the loan list screen: it attaches one click handler to the floating button, and a tap
 * posts -1 to the view model's selectedLoanId. Nothing is observed, so only the first pass,
 * flagged 0x2 by the constructor, changes views. The 0x1 from setViewModel leads to a pass that
 * writes nothing, and the click reads the current viewModel field when it happens.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbemex.loancalculator.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import listener.ClickHandler;
import app.list.LoanListViewModel;

public final class ListBindingImpl extends ListBindingBase implements ClickHandler.ClickCallback {

    /**
     * Slots 2 to 5 of the 6-slot bindings array come from these ids; the constructor casts each
     * slot to its view type.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.list, 2);
        VIEW_IDS.put(R.id.progress_bar_list, 3);
        VIEW_IDS.put(R.id.text_add_new_credit, 4);
        VIEW_IDS.put(R.id.toolbar_list, 5);
    }

    public long dirtyFlags = -1L;

    // Listener Stubs
    public final ClickHandler addListener;


    public ListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, VIEW_IDS));
    }

    private ListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CoordinatorLayout) bindings[0], (FloatingActionButton) bindings[1],
                (RecyclerView) bindings[2], (ProgressBar) bindings[3], (TextView) bindings[4],
                (Toolbar) bindings[5]);
        this.coordinatorLayout.setTag(null);
        this.floatingButton.setTag(null);
        root.setTag(R.id.dataBinding, this);


        addListener = new ClickHandler(this, 1);

        synchronized (this) {
            // 0x2 marks the first pass, the only case in which executeBindings() attaches
            // addListener; only this constructor sets it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    public final void setViewModel(LoanListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The 0x1 from setViewModel does not pass this test, so the handler is attached once and
        // keeps working across view model changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.floatingButton.setOnClickListener(this.addListener);
        }
    }

    @Override
    public void handleClick(int sourceId, View callbackArg_0) {
        // With no view model the tap is ignored; sourceId is not checked because addListener is
        // the only handler.
        LoanListViewModel viewModel1 = viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel1) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel1.selectedLoanId.setValue(-1);
        }
    }
}
