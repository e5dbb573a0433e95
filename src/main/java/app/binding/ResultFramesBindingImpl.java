/*
 * Shows a progress bar while the results view model's loadSuccess is not true and hides it once it
 * is. It uses the same flags as ResultBindingImpl: 0x4 from the constructor, 0x2 from setViewModel
 * and 0x1 from a loadSuccess emission. It binds no tabs, so only the progress bar's visibility is
 * ever set.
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

import com.zenbemex.loancalculator.R;

import app.loan2.ResultsViewModel;

public final class ResultFramesBindingImpl extends TabsBindingBase {

    /**
     * Ids for the toolbar and two frame views, mapped to slots 2, 3 and 4 of the 5-slot array.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.toolbar_result, 2);
        VIEW_IDS.put(R.id.fragment1, 3);
        VIEW_IDS.put(R.id.fragment2, 4);
    }

    public long dirtyFlags = -1L;


    public ResultFramesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, VIEW_IDS));
    }

    private ResultFramesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tabLayout and viewPager are passed as null, so in this binding those two base fields are
        // always null.
        super(bindingComponent, root, (ProgressBar) bindings[1], null,
                (Toolbar) bindings[2], null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Only this constructor sets 0x4; it makes the first pass run before any view model
            // change or emission.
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
                return onChangeViewModelLoadSuccess((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoadSuccess(LiveData<java.lang.Boolean> ViewModelLoadSuccess, int fieldId) {
        // Only fieldId 0 counts as a change; it sets 0x1 and returns true so a rebind follows.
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

        int viewModelLoadSuccessViewDataBindingBooleanViewGONEViewVISIBLE1 = 0;
        LiveData<Boolean> viewModelLoadSuccess = null;
        boolean viewModelLoadSuccessViewDataBindingBoolean = false;
        Boolean viewModelLoadSuccess1 = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                viewModelLoadSuccess = viewModel.loadSuccess;
            }
            // Re-registered on each pass under local id 0, the id onFieldChange routes to
            // onChangeViewModelLoadSuccess.
            updateLiveDataRegistration(0, viewModelLoadSuccess);


            if (viewModelLoadSuccess != null) {
                viewModelLoadSuccess1 = viewModelLoadSuccess.getValue();
            }

            // Null at any step unboxes to false, so the progress bar starts VISIBLE.
            viewModelLoadSuccessViewDataBindingBoolean = ViewDataBinding.safeUnbox(viewModelLoadSuccess1);
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelLoadSuccessViewDataBindingBoolean) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // Example: loadSuccess true gives GONE and hides the bar; false or null gives VISIBLE.
            viewModelLoadSuccessViewDataBindingBooleanViewGONEViewVISIBLE1 = (viewModelLoadSuccessViewDataBindingBoolean) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.progressBar.setVisibility(viewModelLoadSuccessViewDataBindingBooleanViewGONEViewVISIBLE1);
        }
    }
}
