/*
 * Renders the summary page of a loan result: a list of labelled values and a two-slice pie chart,
 * all read from the fragment's arguments. Those arguments are the bundle that
 * ResultsUpdateObserver builds under the keys text1 to text9, spinner, amount and overpayment. The
 * spinner value decides which input row is hidden and how the result row is labelled. Everything
 * is built in onCreateView; nothing is kept between view recreations except the cache map, which
 * is cleared when the view is destroyed.
 */
package app.loan2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.binding.LoanBindingBase;

import com.zenbemex.loancalculator.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PieChartFragment extends Fragment {
    public LinkedHashMap cache = new LinkedHashMap<>();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        WindowManager windowManager;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The view is inflated without attaching it to the container, so the fragment manager can
        // attach it itself.
        View view = layoutInflater.inflate(R.layout.fragment_tab1, viewGroup, false);
        // Binds the already inflated view to its generated binding class instead of inflating a
        // second time.
        ViewDataBinding binding = DataBindingUtil.bind(null, view, R.layout.fragment_tab1);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            inf…ontainer, false\n        )");
        LoanBindingBase loanBindingBase = (LoanBindingBase) binding;
        TextView textView = loanBindingBase.amountValue;
        // With no arguments bundle every text view is given null, which shows as empty.
        Bundle bundle2 = getArguments();
        textView.setText(bundle2 != null ? bundle2.getString("text5") : null);
        TextView textView2 = loanBindingBase.paymentValue;

        Bundle bundle3 = getArguments();
        textView2.setText(bundle3 != null ? bundle3.getString("text6") : null);
        TextView textView3 = loanBindingBase.interestValue;

        Bundle bundle4 = getArguments();
        textView3.setText(bundle4 != null ? bundle4.getString("text7") : null);
        TextView textView4 = loanBindingBase.periodValue;

        Bundle bundle5 = getArguments();
        textView4.setText(bundle5 != null ? bundle5.getString("text8") : null);
        TextView textView5 = loanBindingBase.dateValue;

        Bundle bundle6 = getArguments();
        textView5.setText(bundle6 != null ? bundle6.getString("text9") : null);
        Bundle bundle7 = getArguments();
        // getInt yields 0 for a missing key, so a bundle without "spinner" takes the same branch
        // as mode 0; only a null bundle skips all three branches.
        Integer spinner = bundle7 != null ? Integer.valueOf(bundle7.getInt("spinner")) : null;
        // Mode 0 hides the payment row, mode 1 the amount row and mode 2 the period row; the row
        // hidden is the one whose value the result row shows instead. Any other value keeps every
        // row and the layout's own result label.
        if (spinner == null || spinner.intValue() != 0) {
            if (spinner == null || spinner.intValue() != 1) {
                if (spinner != null && spinner.intValue() == 2) {
                    loanBindingBase.resultLabel.setText(getString(R.string.period_in_months));

                    // Visibility 8 is View.GONE, so the hidden row takes no space.
                    loanBindingBase.periodLabel.setVisibility(8);
                    loanBindingBase.periodDivider.setVisibility(8);
                    loanBindingBase.periodValue.setVisibility(8);
                }
            } else {
                loanBindingBase.resultLabel.setText(getString(R.string.amount_of_credit));

                loanBindingBase.amountLabel.setVisibility(8);
                loanBindingBase.amountDivider.setVisibility(8);
                loanBindingBase.amountValue.setVisibility(8);
            }
        } else {
            loanBindingBase.paymentLabel.setVisibility(8);
            loanBindingBase.paymentDivider.setVisibility(8);
            loanBindingBase.paymentValue.setVisibility(8);
        }
        // text1 to text4 fill the result, interest sum, total sum and end date rows.
        loanBindingBase.resultValue.setText(getArguments() != null ? getArguments().getString("text1") : null);
        loanBindingBase.interestSumValue.setText(getArguments() != null ? getArguments().getString("text2") : null);
        loanBindingBase.totalSumValue.setText(getArguments() != null ? getArguments().getString("text3") : null);
        loanBindingBase.endDateValue.setText(getArguments() != null ? getArguments().getString("text4") : null);
        Activity activity = getActivity();
        // Without an attached activity or window manager, displayMetrics stays at zeros, so
        // widthDp becomes 0 and the chart takes the full width below.
        Display defaultDisplay = (activity == null || (windowManager = activity.getWindowManager()) == null) ? null : windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (defaultDisplay != null) {
            defaultDisplay.getMetrics(displayMetrics);
        }
        float density = getResources().getDisplayMetrics().density;
        // Pixels divided by density give dp; for example, 1080 px at density 3.0 is 360 dp.
        float widthDp = displayMetrics.widthPixels / density;
        Bundle bundle9 = getArguments();
        // Both slices fall back to 50 only when there is no bundle, giving equal halves; a bundle
        // lacking the key gives 0.
        float amount = bundle9 != null ? bundle9.getFloat("amount") : 50.0f;
        String amountLabel = getString(R.string.amount_of_credit);
        PieEntry amountEntry = new PieEntry(amount, amountLabel);

        Bundle bundle10 = getArguments();
        float overpayment = bundle10 != null ? bundle10.getFloat("overpayment") : 50.0f;
        String overpaymentLabel = getString(R.string.overpayment);
        PieEntry overpaymentEntry = new PieEntry(overpayment, overpaymentLabel);
        // Slice order here sets the order of the two colours assigned further down.
        List entries = Arrays.asList(new PieEntry[]{amountEntry, overpaymentEntry});

        PieDataSet dataSet = new PieDataSet(entries, "");
        PieData pieData = new PieData(dataSet);
        PieChart pieChart = loanBindingBase.pieChart;
        Intrinsics.checkNotNullExpressionValue(pieChart, "binding.pieChart");
        // Screens narrower than 382 dp stretch the chart to the parent width (-1 is MATCH_PARENT);
        // wider ones keep the layout's width.
        if (widthDp < 382.0f) {
            pieChart.getLayoutParams().width = -1;
        }
        pieChart.getDescription().setEnabled(false);
        pieChart.setRotationEnabled(false);
        pieChart.setDrawHoleEnabled(false);
        Legend legend = pieChart.getLegend();


        legend.getClass();
        legend.setTextSize(14.0f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setDrawInside(false);
        // Slice names appear only in the legend; the slices show just their formatted values.
        pieChart.setDrawEntryLabels(false);
        Iterator it = pieData.getDataSets().iterator();
        while (it.hasNext()) {
            ((PieDataSet) it.next()).setValueTextSize(14.0f);
        }
        Iterator it2 = pieData.getDataSets().iterator();
        while (it2.hasNext()) {
            ((PieDataSet) it2.next()).setValueTextColor(Color.WHITE);
        }
        // These loops cover the chart's only data set.
        PercentFormatter percentFormatter = new PercentFormatter();
        Iterator it3 = pieData.getDataSets().iterator();
        while (it3.hasNext()) {
            ((PieDataSet) it3.next()).setValueFormatter(percentFormatter);
        }
        pieChart.setData(pieData);
        // Colours are applied by position to the amount and overpayment slices; because the data
        // set object is shared, setting them after setData still takes effect once invalidate
        // redraws.
        dataSet.setColors(Arrays.asList(new Integer[]{Integer.valueOf(Color.parseColor("#1560bd")), Integer.valueOf(Color.parseColor("#f16b52"))}));
        pieChart.invalidate();
        return loanBindingBase.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the map along with the view, so nothing in it outlives one view.
        this.cache.clear();
    }

    /**
     * Writes the slice value as given, followed by a percent sign, so 62.5 shows as 62.5%; no
     * scaling is done here.
     */
    public static final class PercentFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float f) {
            return f + "%";
        }
    }
}
