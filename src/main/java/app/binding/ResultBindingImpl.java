/*
 * Shows a progress bar until the results view model reports loadSuccess true, then swaps it for
 * the tab strip. The constructor flags 0x4, setViewModel flags 0x2, and an emission from the
 * observed loadSuccess LiveData flags 0x1 through onFieldChange. Any of them makes
 * executeBindings() re-register that LiveData under local id 0, read its value and set both
 * visibilities. The mask is copied and cleared under the binding's lock at the start of each pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.zenbemex.loancalculator.R;
import com.google.android.material.tabs.TabLayout;

import app.loan2.ResultsViewModel;

public final class ResultBindingImpl extends TabsBindingBase {

    /**
     * Maps the toolbar and pager ids to slots 3 and 4 of the bindings array the constructor casts.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.toolbar_result, 3);
        VIEW_IDS.put(R.id.view_pager, 4);
    }

    public long dirtyFlags = -1L;


    public ResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, VIEW_IDS));
    }

    private ResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ProgressBar) bindings[2], (TabLayout) bindings[1],
                (Toolbar) bindings[3], (ViewPager) bindings[4]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        this.tabLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // 0x4 forces the first executeBindings() to read loadSuccess and set the initial visibility.
            dirtyFlags = 0x4L;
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
        switch (localFieldId) {
            case 0:
                // Local id 0 is loadSuccess, registered in executeBindings(); other ids report no
                // change.
                return onChangeViewModelLoadSuccess((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoadSuccess(LiveData<java.lang.Boolean> ViewModelLoadSuccess, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(ResultsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies observers of property id 7, the same id ResultFramesBindingImpl uses.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ResultsViewModel viewModel = this.viewModel;

        LiveData<Boolean> viewModelLoadSuccess = null;
        int viewModelLoadSuccessViewDataBindingBooleanViewVISIBLEViewGONE = 0;
        boolean viewModelLoadSuccessViewDataBindingBoolean = false;
        Boolean viewModelLoadSuccess1 = null;
        int viewModelLoadSuccessViewDataBindingBooleanViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // Registering on every pass follows a view model whose loadSuccess is a different
                // LiveData; with no view model, null is registered under id 0.
                viewModelLoadSuccess = viewModel.loadSuccess;
            }
            updateLiveDataRegistration(0, viewModelLoadSuccess);


            if (viewModelLoadSuccess != null) {
                viewModelLoadSuccess1 = viewModelLoadSuccess.getValue();
            }

            // A null view model, null LiveData or null value unboxes to false, so the screen
            // starts with the progress bar shown and the tabs gone.
            viewModelLoadSuccessViewDataBindingBoolean = ViewDataBinding.safeUnbox(viewModelLoadSuccess1);
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelLoadSuccessViewDataBindingBoolean) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }


            // Example: loadSuccess true gives tabs VISIBLE and progress GONE; false or null gives
            // tabs GONE and progress VISIBLE, so exactly one of the two shows.
            viewModelLoadSuccessViewDataBindingBooleanViewVISIBLEViewGONE = (viewModelLoadSuccessViewDataBindingBoolean) ? View.VISIBLE : View.GONE;
            viewModelLoadSuccessViewDataBindingBooleanViewGONEViewVISIBLE = (viewModelLoadSuccessViewDataBindingBoolean) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.progressBar.setVisibility(viewModelLoadSuccessViewDataBindingBooleanViewGONEViewVISIBLE);
            this.tabLayout.setVisibility(viewModelLoadSuccessViewDataBindingBooleanViewVISIBLEViewGONE);
        }
    }
}
