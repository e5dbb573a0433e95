/*
 * Holds the list screen's views and its LoanListViewModel variable for ListBindingImpl to bind.
 * The constructor stores the views passed in and tells ViewDataBinding there are 0 locally
 * observed fields, which matches ListBindingImpl never registering any LiveData.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.list.LoanListViewModel;

public abstract class ListBindingBase extends ViewDataBinding  {

    // views
    public final CoordinatorLayout coordinatorLayout;
    public final FloatingActionButton floatingButton;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final Toolbar toolbar;

    // variables
    public LoanListViewModel viewModel;

    public ListBindingBase(Object bindingComponent, View root
        , CoordinatorLayout coordinatorLayout
        , FloatingActionButton floatingButton
        , RecyclerView recyclerView
        , ProgressBar progressBar
        , TextView titleText
        , Toolbar toolbar
    ) {
        super(bindingComponent, root, 0);
        this.coordinatorLayout = coordinatorLayout;
        this.floatingButton = floatingButton;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
    /**
     * Implemented by ListBindingImpl, which stores the model, flags 0x1 and requests a rebind.
     */
    public abstract void setViewModel(LoanListViewModel viewModel);

}
