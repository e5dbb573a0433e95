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

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.binding.LoanBindingBase;

import com.zenbemex.loancalculator.R;
import com.github.mikephil.charting.charts.PieChart;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Shows the loan summary as text and a two-slice pie of credit amount against overpayment, read
 * from the arguments bundle filled by ResultsUpdateObserver.
 */
public final class PieChartFragment extends Fragment {
    public LinkedHashMap cache = new LinkedHashMap<>();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        WindowManager windowManager;
        u.d_2.e(layoutInflater, "inflater");
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        View view = layoutInflater.inflate(R.layout.fragment_tab1, viewGroup, false);
        ViewDataBinding binding = DataBindingUtil.a(null, view, R.layout.fragment_tab1);
        u.d_2.d(binding, "inflate(\n            inf…ontainer, false\n        )");
        LoanBindingBase loanBindingBase = (LoanBindingBase) binding;
        TextView textView = loanBindingBase.amountValue;
        Bundle bundle2 = this.j;
        textView.setText(bundle2 != null ? bundle2.getString("text5") : null);
        TextView textView2 = loanBindingBase.paymentValue;

        Bundle bundle3 = this.j;
        textView2.setText(bundle3 != null ? bundle3.getString("text6") : null);
        TextView textView3 = loanBindingBase.interestValue;

        Bundle bundle4 = this.j;
        textView3.setText(bundle4 != null ? bundle4.getString("text7") : null);
        TextView textView4 = loanBindingBase.periodValue;

        Bundle bundle5 = this.j;
        textView4.setText(bundle5 != null ? bundle5.getString("text8") : null);
        TextView textView5 = loanBindingBase.dateValue;

        Bundle bundle6 = this.j;
        textView5.setText(bundle6 != null ? bundle6.getString("text9") : null);
        Bundle bundle7 = this.j;
        Integer spinner = bundle7 != null ? Integer.valueOf(bundle7.getInt("spinner")) : null;
        // Hides the row for the value that the spinner mode computed: 0 hides payment, 1 hides
        // amount, 2 hides period. The result label changes to match.
        if (spinner == null || spinner.intValue() != 0) {
            if (spinner == null || spinner.intValue() != 1) {
                if (spinner != null && spinner.intValue() == 2) {
                    loanBindingBase.resultLabel.setText(q((int) R.string.period_in_months));

                    loanBindingBase.periodLabel.setVisibility(8);
                    loanBindingBase.periodDivider.setVisibility(8);
                    loanBindingBase.periodValue.setVisibility(8);
                }
            } else {
                loanBindingBase.resultLabel.setText(q((int) R.string.amount_of_credit));

                loanBindingBase.amountLabel.setVisibility(8);
                loanBindingBase.amountDivider.setVisibility(8);
                loanBindingBase.amountValue.setVisibility(8);
            }
        } else {
            loanBindingBase.paymentLabel.setVisibility(8);
            loanBindingBase.paymentDivider.setVisibility(8);
            loanBindingBase.paymentValue.setVisibility(8);
        }
        // text1 to text4 are always put by the observer, but text1 can be empty when the source
        // value was null.
        loanBindingBase.resultValue.setText(this.j != null ? this.j.getString("text1") : null);
        loanBindingBase.interestSumValue.setText(this.j != null ? this.j.getString("text2") : null);
        loanBindingBase.totalSumValue.setText(this.j != null ? this.j.getString("text3") : null);
        loanBindingBase.endDateValue.setText(this.j != null ? this.j.getString("text4") : null);
        Activity activity = f();
        // Without an Activity the metrics stay zero, so widthDp is 0 and the chart is stretched to
        // full width.
        Display defaultDisplay = (activity == null || (windowManager = activity.getWindowManager()) == null) ? null : windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (defaultDisplay != null) {
            defaultDisplay.getMetrics(displayMetrics);
        }
        float density = p().getDisplayMetrics().density;
        // Width in dp. For example, 1080 px at density 2.75 gives about 393 dp, which is wide
        // enough to keep the set chart width.
        float widthDp = displayMetrics.widthPixels / density;
        Bundle bundle9 = this.j;
        // When there are no arguments, both slices fall back to 50 so the chart splits evenly.
        float amount = bundle9 != null ? bundle9.getFloat("amount") : 50.0f;
        String amountLabel = q(R.string.amount_of_credit);
        w1.h_2 amountEntry = new w1.h_2(amount, amountLabel);

        Bundle bundle10 = this.j;
        float overpayment = bundle10 != null ? bundle10.getFloat("overpayment") : 50.0f;
        String overpaymentLabel = q(R.string.overpayment);
        w1.h_2 overpaymentEntry = new w1.h_2(overpayment, overpaymentLabel);
        List entries = e2.b_2.l(new w1.h_2[]{amountEntry, overpaymentEntry});

        w1.g_2 dataSet = new w1.g_2(entries);
        w1.c_2 pieData = new w1.f_2(dataSet);
        PieChart pieChart = loanBindingBase.pieChart;
        u.d_2.d(pieChart, "binding.pieChart");
        // On screens narrower than 382 dp the chart is set to MATCH_PARENT (-1) so it fits.
        if (widthDp < 382.0f) {
            pieChart.getLayoutParams().width = -1;
        }
        pieChart.getDescription().a = false;
        pieChart.setRotationEnabled(false);
        pieChart.setDrawHoleEnabled(false);
        v1.e_2 legend = pieChart.getLegend();


        legend.getClass();
        legend.d = c2.e_2.c(14.0f);
        legend.h = 2;
        legend.g = 3;
        legend.i = 2;
        legend.l = 5;
        legend.j = false;
        pieChart.setDrawEntryLabels(false);
        Iterator it = pieData.i.iterator();
        while (it.hasNext()) {
            ((z1.d_2) it.next()).e();
        }
        Iterator it2 = pieData.i.iterator();
        while (it2.hasNext()) {
            ((z1.d_2) it2.next()).h();
        }
        PercentFormatter percentFormatter = new PercentFormatter();
        Iterator it3 = pieData.i.iterator();
        while (it3.hasNext()) {
            ((z1.d_2) it3.next()).c(percentFormatter);
        }
        // The colors are set after setData. They are in the same order as the entries: credit
        // first, then overpayment.
        pieChart.setData(pieData);
        dataSet.a = e2.b_2.l(new Integer[]{Integer.valueOf(Color.parseColor("#1560bd")), Integer.valueOf(Color.parseColor("#f16b52"))});
        pieChart.invalidate();
        return loanBindingBase.e;
    }

    @Override
    public final void C() {
        // Clears the view cache when the view is destroyed, so no stale views are kept.
        this.I = true;
        this.cache.clear();
    }

    /**
     * Slice value labels show the raw float followed by a percent sign, for example 62.5%.
     */
    public static final class PercentFormatter extends x1.c_2 {
        @Override
        public String a(float f) {
            return f + "%";
        }
    }
}
