/*
 * Holds the views and the ResultsViewModel shared by ResultBindingImpl and
 * ResultFramesBindingImpl, each of which observes one LiveData. The 1 passed to ViewDataBinding
 * reserves that single local field, id 0.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.loan2.ResultsViewModel;

public abstract class TabsBindingBase extends ViewDataBinding  {

    // views
    public final ProgressBar progressBar;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager viewPager;

    // variables
    public ResultsViewModel viewModel;

    public TabsBindingBase(Object bindingComponent, View root
        , ProgressBar progressBar
        , TabLayout tabLayout
        , Toolbar toolbar
        , ViewPager viewPager
    ) {
        super(bindingComponent, root, 1);
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
    /**
     * Each implementation stores the model, flags 0x2 and requests a rebind.
     */
    public abstract void setViewModel(ResultsViewModel viewModel);

}
