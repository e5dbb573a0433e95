/*
 * Picks the binding class for an inflated data-binding view. getDataBinder turns the layout
 * resource id into a local code through layoutIds, reads the view's tag and chooses by that tag
 * string. The tag names the layout folder the view came from, so one resource can give different
 * bindings for different screen widths. collectDependencies adds the base adapters mapper to the
 * mappers consulted.
 */
package com.zenbemex.loancalculator;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActivityCalculatorBinding;
import app.binding.CalculatorBindingImpl;
import app.binding.ListBindingImpl;
import app.binding.LoanFormBinding;
import app.binding.LoanResultBinding;
import app.binding.RecyclerLayoutBinding;
import app.binding.ResultBindingImpl;
import app.binding.ResultFramesBindingImpl;
import app.binding.SavedLoanBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTCALCULATOR = 1;
  private static final int LAYOUT_FRAGMENTLIST = 2;
  private static final int LAYOUT_FRAGMENTRESULTS = 3;
  private static final int LAYOUT_FRAGMENTTAB1 = 4;
  private static final int LAYOUT_FRAGMENTTAB2 = 5;
  private static final int LAYOUT_LISTITEMEXTRA = 6;
  private static final int LAYOUT_LISTITEMSAVEDLOAN = 7;

  /**
   * Keys are R.layout ids and values are the codes 1 to 7. SparseIntArray.get returns 0 for an
   * absent id, which getDataBinder reads as not handled.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(7);

  static {
    layoutIds.put(R.layout.fragment_calculator, LAYOUT_FRAGMENTCALCULATOR);
    layoutIds.put(R.layout.fragment_list, LAYOUT_FRAGMENTLIST);
    layoutIds.put(R.layout.fragment_results, LAYOUT_FRAGMENTRESULTS);
    layoutIds.put(R.layout.fragment_tab1, LAYOUT_FRAGMENTTAB1);
    layoutIds.put(R.layout.fragment_tab2, LAYOUT_FRAGMENTTAB2);
    layoutIds.put(R.layout.list_item_extra, LAYOUT_LISTITEMEXTRA);
    layoutIds.put(R.layout.list_item_saved_loan, LAYOUT_LISTITEMSAVEDLOAN);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_results gives 3, while a layout missing from the table gives
    // 0 and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose view has no tag throws, unlike an unknown layout, which yields null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCALCULATOR: {
          // fragment_calculator gives CalculatorBindingImpl for the layout-w600dp variant and
          // ActivityCalculatorBinding for the default one, so callers can't rely on one concrete
          // class.
          if("layout-w600dp/fragment_calculator_0".equals(tag)) {
            return new CalculatorBindingImpl(component, view);
          }
          if("layout/fragment_calculator_0".equals(tag)) {
            return new ActivityCalculatorBinding(component, view);
          }
          // Any other tag, such as one from a folder not listed here, throws rather than falling
          // back to a default binding.
          throw new IllegalArgumentException("The tag for fragment_calculator is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIST: {
          if("layout/fragment_list_0".equals(tag)) {
            return new ListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESULTS: {
          // As with fragment_calculator, the default folder and the layout-w1000dp folder give
          // different classes: ResultBindingImpl and ResultFramesBindingImpl.
          if("layout/fragment_results_0".equals(tag)) {
            return new ResultBindingImpl(component, view);
          }
          if("layout-w1000dp/fragment_results_0".equals(tag)) {
            return new ResultFramesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_results is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAB1: {
          if("layout/fragment_tab1_0".equals(tag)) {
            return new LoanResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAB2: {
          if("layout/fragment_tab2_0".equals(tag)) {
            return new RecyclerLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMEXTRA: {
          if("layout/list_item_extra_0".equals(tag)) {
            return new LoanFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_extra is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSAVEDLOAN: {
          if("layout/list_item_saved_loan_0".equals(tag)) {
            return new SavedLoanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_saved_loan is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from layoutIds, since each of the seven cases returns or throws.
    return null;
  }
}
