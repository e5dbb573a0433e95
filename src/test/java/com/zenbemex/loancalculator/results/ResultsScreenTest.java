/*
 * Runs the results screen end to end. calculate() enters a loan of 1000 at 12% over 12 months in
 * the calculator, presses Calculate and waits until the results ViewModel reports a successful
 * load. The tests then check the summary and the schedule in tabs on a phone, side by side on a
 * wide screen and after recreation. They also cover two failure paths: clearing the ViewModel
 * while a schedule is built, and a bundle whose amount is not a number.
 */
package com.zenbemex.loancalculator.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.loan2.LoanSchedule;
import app.loan2.PieChartFragment;
import app.loan2.ResultsViewModel;
import app.loan2.ResultsViewModelFactory;
import app.loan2.TableFragment;

import com.zenbemex.loancalculator.AppTestSupport;
import com.zenbemex.loancalculator.MainActivity;
import com.zenbemex.loancalculator.R;
import com.zenbemex.loancalculator.calculator.CalculatorFragment;
import com.zenbemex.loancalculator.list.ListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultsScreenTest extends AppTestSupport {
    /**
     * Kept in a field so wideResultsShowBothSideBySide can replace it with the recreated activity.
     */
    private MainActivity activity;

    /** Calculates an annuity of 1000 at 12% over 12 months from the calculator. */
    private ResultsFragment calculate() {
        activity = start();
        ((ListFragment) currentFragment(activity)).binding.floatingButton.performClick();
        idle();
        CalculatorFragment calculator = (CalculatorFragment) currentFragment(activity);
        calculator.binding.amount.setText("1000");
        calculator.binding.rate.setText("12");
        calculator.binding.ratePeriod.setText("12");
        pickDate(calculator.binding.period, 2024, 0, 15);
        button(calculator.binding.getRoot(), "Calculate").performClick();
        idle();
        ResultsFragment results = (ResultsFragment) currentFragment(activity);
        // Waits on loadSuccess rather than on views, then idles once more so the pages are built
        // before asserting.
        waitUntil(() -> Boolean.TRUE.equals(results.getViewModel().loadSuccess.getValue()));
        idle();
        return results;
    }

    private static void assertSummary(Fragment summary) {
        List<String> texts = texts(summary.getView());
        // 88.85 is the monthly payment, 66.02 the interest over the term and 1,066.02 the total;
        // 15.01.2025 is the last payment date.
        assertTrue(texts.toString(), texts.containsAll(List.of("Monthly payment", "88.85", "66.02", "1,066.02",
                "15.01.2025", "1,000", "12%", "1 year", "15.01.2024")));
        assertEquals(View.GONE, summary.getView().findViewById(R.id.payment_value).getVisibility());
        // The chart's shares: 1000 / 1066.02 = 93.81% and 66.02 / 1066.02 = 6.19%.
        assertEquals(93.81f, summary.getArguments().getFloat("amount"), 0.001f);
        assertEquals(6.19f, summary.getArguments().getFloat("overpayment"), 0.001f);
    }

    private static void assertTable(Fragment table) {
        RecyclerView rows = table.getView().findViewById(R.id.my_recycler_view);
        // The adapter holds one row per month, although only the first laid-out row is read.
        assertEquals(12, rows.getAdapter().getItemCount());
        // Date, principal 88.85 − 10.16 = 78.69, interest, payment, and balance 1000 − 78.69 =
        // 921.31.
        assertEquals(List.of("15.02.2024", "78.69", "10.16", "88.85", "921.31"), texts(rows.getChildAt(0)));
    }

    @Test
    public void resultsShowTheSummaryAndTheScheduleInTabs() {
        ResultsFragment results = calculate();
        assertEquals(View.VISIBLE, results.binding.tabLayout.getVisibility());
        assertEquals(View.GONE, results.binding.progressBar.getVisibility());
        assertEquals("Results", results.binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Schedule", results.binding.tabLayout.getTabAt(1).getText().toString());
        List<Fragment> pages = results.getChildFragmentManager().getFragments();
        assertSummary(pages.get(0));
        // The schedule page is read from the child fragments only after switching to the second
        // tab.
        results.binding.viewPager.setCurrentItem(1);
        idle();
        assertTable(results.getChildFragmentManager().getFragments().get(1));
    }

    @Test
    @Config(qualifiers = "w1100dp-h800dp")
    public void wideResultsShowBothSideBySide() {
        ResultsFragment results = calculate();
        // The wide layout has no pager, so its binding field is null and the two panes are found
        // by container id.
        assertEquals(null, results.binding.viewPager);
        Fragment left = results.getChildFragmentManager().findFragmentById(R.id.fragment1);
        Fragment right = results.getChildFragmentManager().findFragmentById(R.id.fragment2);
        assertTrue(left instanceof PieChartFragment);
        assertTrue(right instanceof TableFragment);
        assertSummary(left);
        assertTable(right);

        // Turning the screen builds the results again over the panes that the system keeps.
        activity = controller.recreate().get();
        idle();
        FragmentManager panes = ((ResultsFragment) currentFragment(activity)).getChildFragmentManager();
        // Exactly two panes means that no second pair was added next to the ones the system keeps.
        assertEquals(2, panes.getFragments().size());
    }

    @Test
    public void clearingTheResultsStopsTheScheduleAtTheNextTerm() {
        // A private store, so the test can clear the ViewModel it creates at a moment it chooses.
        ViewModelStore store = new ViewModelStore();
        new ViewModelProvider(store, new ResultsViewModelFactory(new Bundle(), '.', ',')).get(ResultsViewModel.class);
        // The results are cleared while the schedule applies its first extra payment.
        ArrayList<String> payments = new ArrayList<>(List.of("100")) {
            // Each read of the extra amount clears the store before returning the value.
            @Override
            public String get(int index) {
                store.clear();
                return super.get(index);
            }
        };
        LoanSchedule schedule = new LoanSchedule("1000", "12", "15.01.2024", "12", 0, payments,
                new ArrayList<>(List.of("20.01.2024")), new ArrayList<>(List.of(0)), new ArrayList<>(List.of(1)), '.', ',');
        // The schedule stops after the next regular term, so only the extra payment on 20.01 and
        // the payment on 15.02 are logged.
        assertEquals(List.of("20.01.2024", "15.02.2024"), schedule.dateLog);
    }

    @Test
    public void badInputTellsTheUserAndGoesBack() {
        activity = start();
        Bundle bad = new Bundle();
        // Navigating straight to the results with this bundle bypasses the calculator's checks, so
        // the non-numeric amount reaches the load.
        bad.putString("amount", "one thousand");
        NavHostFragment.findNavController(currentFragment(activity)).navigate(R.id.resultsFragment, bad);
        idle();
        // The screen returns to the list on its own, and the toast explains why.
        waitUntil(() -> currentFragment(activity) instanceof ListFragment);
        assertEquals("The loan could not be calculated", ShadowToast.getTextOfLatestToast());
    }
}
