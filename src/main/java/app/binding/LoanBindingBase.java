/*
 * Abstract data-binding base for the summary tab. Its constructor receives each view of the layout
 * and keeps it in a public final field, so subclasses and callers reach the views directly instead
 * of looking them up. The component and root go on to ViewDataBinding. The fields are set once
 * here and never reassigned.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;

/**
 * Holds the views of the summary tab: the inputs with their labels and dividers, the results,
 * and the pie chart.
 */
public abstract class LoanBindingBase extends ViewDataBinding {

    public final TextView amountLabel;
    public final TextView paymentLabel;
    public final TextView amountValue;
    public final TextView dateValue;
    public final View amountDivider;
    public final View paymentDivider;
    public final View periodDivider;
    public final TextView interestValue;
    public final TextView endDateValue;
    public final TextView resultLabel;
    public final TextView resultValue;
    public final TextView interestSumValue;
    public final TextView paymentValue;
    public final TextView periodLabel;
    public final TextView periodValue;
    public final PieChart pieChart;
    public final TextView totalSumValue;

    /**
     * The views arrive in a fixed order that the subclass must match; each one is stored unchanged
     * in the field of the same name.
     */
    public LoanBindingBase(Object component, View root, TextView amountLabel, TextView paymentLabel,
                           TextView amountValue, TextView dateValue, View amountDivider, View paymentDivider,
                           View periodDivider, TextView interestValue, TextView endDateValue, TextView resultLabel,
                           TextView resultValue, TextView interestSumValue, TextView paymentValue,
                           TextView periodLabel, TextView periodValue, PieChart pieChart, TextView totalSumValue) {
        // The 0 is ViewDataBinding's count of locally observed fields, so this base registers no
        // observable fields of its own.
        super(component, root, 0);
        this.amountLabel = amountLabel;
        this.paymentLabel = paymentLabel;
        this.amountValue = amountValue;
        this.dateValue = dateValue;
        this.amountDivider = amountDivider;
        this.paymentDivider = paymentDivider;
        this.periodDivider = periodDivider;
        this.interestValue = interestValue;
        this.endDateValue = endDateValue;
        this.resultLabel = resultLabel;
        this.resultValue = resultValue;
        this.interestSumValue = interestSumValue;
        this.paymentValue = paymentValue;
        this.periodLabel = periodLabel;
        this.periodValue = periodValue;
        this.pieChart = pieChart;
        this.totalSumValue = totalSumValue;
    }
}
