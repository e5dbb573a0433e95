/*
 * Holds the view references of the calculator screen's binding together with the view model it
 * reads from, and leaves setViewModel to the concrete binding, which fills these fields through
 * the constructor from its mapped slots.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.loan.calculator.CalculatorViewModel;

import com.google.android.material.textfield.TextInputLayout;

public abstract class CalculatorBindingBase extends ViewDataBinding {

    /**
     * Set by the subclass's setViewModel and read by its handlers and executeBindings; it is null
     * until set.
     */
    public CalculatorViewModel viewModel;

    public final AppCompatEditText amount;
    public final AppCompatEditText extraAmount;
    public final ImageView image3;
    public final ImageView image5;
    public final ImageView paymentClear;
    public final ImageView resultIcon;
    public final CoordinatorLayout coordinatorLayoutCalculator;
    public final RecyclerView listExtra;
    public final RadioButton monthly;
    public final Toolbar toolbarCalculator;
    public final AppCompatEditText rate;
    /**
     * The subclass fills this field with the loan's date text, while ratePeriod receives the
     * loan's period text.
     */
    public final AppCompatEditText period;
    public final AppCompatEditText ratePeriod;
    public final RadioButton yearly;
    public final Spinner spinnerFrequency;
    public final Spinner spinnerType;
    public final TextInputLayout textInputLayout3;
    public final TextInputLayout textInputLayout5;
    public final TextInputLayout textInputLayout6;

    public CalculatorBindingBase(Object _bindingComponent, View _root, AppCompatEditText amount,
                                    AppCompatEditText extraAmount, CoordinatorLayout coordinatorLayoutCalculator,
                                    AppCompatEditText period, ImageView image3, ImageView image5, ImageView paymentClear,
                                    ImageView resultIcon, AppCompatEditText rate, RecyclerView listExtra,
                                    AppCompatEditText ratePeriod, RadioButton radioB, RadioButton radioY,
                                    Spinner spinnerFrequency, Spinner spinnerType,
                                    TextInputLayout textInputAmount, TextInputLayout textInputExtra, TextInputLayout textInputPeriod,
                                    Toolbar toolbarCalculator) {
        // Declares one observed local field, which the subclass uses at index 0 for the loan
        // LiveData.
        super(_bindingComponent, _root, 1);
        this.amount = amount;
        this.extraAmount = extraAmount;
        this.coordinatorLayoutCalculator = coordinatorLayoutCalculator;
        this.period = period;
        this.image3 = image3;
        this.image5 = image5;
        this.paymentClear = paymentClear;
        this.resultIcon = resultIcon;
        this.rate = rate;
        this.listExtra = listExtra;
        this.ratePeriod = ratePeriod;
        // Parameter names differ from field names. radioB becomes monthly, radioY becomes yearly,
        // and the three TextInputLayout parameters become textInputLayout3, 5 and 6 in that order.
        this.monthly = radioB;
        this.yearly = radioY;
        this.spinnerFrequency = spinnerFrequency;
        this.spinnerType = spinnerType;
        this.textInputLayout3 = textInputAmount;
        this.textInputLayout5 = textInputExtra;
        this.textInputLayout6 = textInputPeriod;
        this.toolbarCalculator = toolbarCalculator;
    }

    /**
     * Implementations store the model and request a rebind so the views reflect it.
     */
    public abstract void setViewModel(CalculatorViewModel viewModel);
}
