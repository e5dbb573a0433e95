/*
 * Holds the views and bound values shared by one loan-form row layout. The constructor receives
 * views that are already located and keeps them in final fields. The four mutable fields are left
 * for a concrete subclass to assign through the abstract setters. LoanFormBinding reads viewModel,
 * handler and position when a listener fires, and reads item when it rebinds the views, so these
 * fields are the state shared between the row's event callbacks and its view updates.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import listener.ItemClickListener;
import app.loan.calculator.CalculatorViewModel;
import app.loan.calculator.LoanExtra;

public abstract class FormBindingBase extends ViewDataBinding {

    public static final int DEFAULT = 0;

    public final AppCompatEditText amountField;

    public final ImageView helpIcon;

    public final CardView cardView;

    public final AppCompatEditText paymentField;

    public final CheckBox checkBox;

    public final RadioGroup radioGroup;

    public final RadioButton firstRadio;

    public final RadioButton secondRadio;

    public final Spinner spinner;

    public final TextView label;

    /**
     * Source of the row list that the click, text and selection callbacks write into; when it is
     * null those callbacks do nothing.
     */
    public CalculatorViewModel viewModel;

    public ItemClickListener handler;

    public LoanExtra item;

    /**
     * Index into the view model's row list, read at event time, so it must match the row this
     * layout shows.
     */
    public int position;

    public FormBindingBase(Object component,
                           View parent,
                           AppCompatEditText field1,
                           ImageView icon,
                           CardView cardView,
                           AppCompatEditText field2,
                           CheckBox checkBox,
                           RadioGroup radioGroup,
                           RadioButton firstRadio,
                           RadioButton secondRadio,
                           Spinner spinner,
                           TextView label) {
        // The 0 tells ViewDataBinding there are no observable local fields to watch.
        super(component, parent, 0);
        this.amountField = field1;
        this.helpIcon = icon;
        this.cardView = cardView;
        this.paymentField = field2;
        this.checkBox = checkBox;
        this.radioGroup = radioGroup;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.spinner = spinner;
        this.label = label;
    }

    public abstract void setViewModel(CalculatorViewModel viewModel);

    public abstract void setHandler(ItemClickListener handler);

    public abstract void setItem(LoanExtra item);

    public abstract void setPosition(int pos);
}
