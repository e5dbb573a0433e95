package app.loan2;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import app.binding.TabsBindingBase;

import com.zenbemex.loancalculator.R;
import com.zenbemex.loancalculator.results.ResultsFragment;
import com.google.android.material.tabs.TabLayout;

import formatting.PeriodFormatter;
import wording.ItemClickListener;

import java.util.ArrayList;

/**
 * Observer of a Boolean change signal that fills a Bundle of summary values and a Bundle of
 * schedule lists from the results view model, then shows them either as pager tabs or as two
 * fragments side by side.
 */
public final class ResultsUpdateObserver implements Observer {
    public final ResultsFragment resultsFragment;
    public final float threshold;
    public final boolean twoPane;
    public final FragmentManager fragmentManager;

    @Override
    public final void onChanged(Object obj) {
        ResultsFragment resultsFragment = this.resultsFragment;
        float threshold = this.threshold;
        boolean twoPane = this.twoPane;
        FragmentManager fragmentManager = this.fragmentManager;
        // The cast assumes every emitted value is a Boolean; any other type throws
        // ClassCastException.
        Boolean changed = (Boolean) obj;
        int flag = ResultsFragment.DEFAULT_FLAG;
        u.d_2.e(resultsFragment, "this$0");
        u.d_2.e(fragmentManager, "$fm");
        u.d_2.d(changed, "it");
        // A false signal does nothing, so the view is only rebuilt when a change is reported.
        if (changed.booleanValue()) {
            String plainAmount;
            String plainInterest;
            int selection = resultsFragment.getViewModel().spinnerSelection;
            String text1 = "0";
            String empty = "";
            // The first result line depends on the spinner: 0 and any value above 2 use
            // summaryText, 1 uses formattedAmount, 2 uses periodText.
            if (selection != 0) {
                if (selection != 1) {
                    if (selection != 2) {
                        text1 = resultsFragment.getViewModel().summaryText;
                        if (text1 == null) {
                            text1 = empty;
                        }
                    } else {
                        String periodText = resultsFragment.getViewModel().periodText;
                        if (periodText != null) {
                            // periodText is parsed as a total month count, so a non-numeric value
                            // throws NumberFormatException. For example, 27 gives 2 years and 3
                            // months.
                            Integer totalMonths = Integer.valueOf(periodText);
                            int years = totalMonths.intValue() / 12;
                            int months = totalMonths.intValue() - (years * 12);
                            Context context = resultsFragment.i();
                            String periodString;
                            if (context != null) {
                                ItemClickListener itemClickListener = new ItemClickListener(context);
                                if (years > 0 && months > 0) {
                                    periodString = years + " " + itemClickListener.unitWord(years, 1) + resultsFragment.q(R.string.and) + months + " " + itemClickListener.unitWord(months, 0);
                                } else if (years > 0) {
                                    periodString = years + " " + itemClickListener.unitWord(years, 1);
                                } else if (months > 0) {
                                    periodString = months + " " + itemClickListener.unitWord(months, 0);
                                } else {
                                    // Zero months in total, or no Context to get the words, shows
                                    // "0" instead of an empty phrase.
                                    periodString = "0";
                                }
                            } else {
                                periodString = "0";
                            }
                            if (periodString != null) {
                                text1 = periodString;
                            }
                        }
                    }
                } else {
                    text1 = resultsFragment.getViewModel().formattedAmount;
                    if (text1 == null) {
                        text1 = empty;
                    }
                }
            } else {
                text1 = resultsFragment.getViewModel().summaryText;
                if (text1 == null) {
                    text1 = empty;
                }
            }
            String formattedAmount = resultsFragment.getViewModel().formattedAmount;
            if (formattedAmount != null) {
                // Removes the grouping separator so the amount can be parsed as a number by
                // calculateRate.
                plainAmount = y3.e_2.J(formattedAmount, android.support.v4.media.c_2.b("").append(resultsFragment.getGroupingSeparator()).toString(), empty);
            } else {
                plainAmount = null;
            }
            String interestValue = resultsFragment.getViewModel().interestText;
            if (interestValue != null) {
                plainInterest = y3.e_2.J(interestValue, android.support.v4.media.c_2.b("").append(resultsFragment.getGroupingSeparator()).toString(), empty);
            } else {
                plainInterest = null;
            }

            Bundle bundle = new Bundle();
            bundle.putInt("spinner", resultsFragment.getViewModel().spinnerSelection);
            bundle.putString("text1", text1);

            // Безопасно получаем interestText и totalAmount
            String interestText = resultsFragment.getViewModel().interestText;
            if (interestText == null) interestText = empty;
            bundle.putString("text2", interestText);

            String totalAmount = resultsFragment.getViewModel().totalAmount;
            if (totalAmount == null) totalAmount = empty;
            bundle.putString("text3", totalAmount);

            // Обработка tableAmounts
            ArrayList<String> array = resultsFragment.getViewModel().tableAmounts;
            // Uses the last row of tableAmounts as text4. An empty but non-null list makes
            // get(size - 1) throw IndexOutOfBoundsException.
            if (array != null) {
                ArrayList<String> array2 = resultsFragment.getViewModel().tableAmounts;
                u.d_2.c(array2);
                String lastItem = array.get(array2.size() - 1);
                if (lastItem == null) lastItem = empty;
                bundle.putString("text4", lastItem);
            } else {
                bundle.putString("text4", empty);
            }
            // The two rates are computed with the arguments swapped, giving the credit share and
            // the overpayment share for the pie chart.
            bundle.putFloat("amount", resultsFragment.calculateRate(plainAmount, plainInterest));
            bundle.putFloat("overpayment", resultsFragment.calculateRate(plainInterest, plainAmount));
            Bundle bundle2 = resultsFragment.j;
            bundle.putString("text5", bundle2 != null ? bundle2.getString("amount_text") : null);
            Bundle bundle3 = resultsFragment.j;
            bundle.putString("text6", bundle3 != null ? bundle3.getString("payment_text") : null);
            Bundle bundle4 = resultsFragment.j;
            // When the arguments or interest_text are missing, this appends to null and yields the
            // text "null%".
            bundle.putString("text7", new StringBuilder().append(bundle4 != null ? bundle4.getString("interest_text") : null).append('%').toString());

            Bundle bundle5 = resultsFragment.j;
            String periodSource = bundle5 != null ? bundle5.getString("period_text") : null;

            Bundle bundle6 = resultsFragment.j;
            // Defaults to spinner 0 when the key is absent, but passes null when there are no
            // arguments at all.
            Integer periodSpinner = bundle6 != null ? Integer.valueOf(bundle6.getInt("spinner", 0)) : null;

            Context context1 = resultsFragment.i();
            String funcResult = empty;

            if (context1 != null) {
                String formatted = PeriodFormatter.formatPeriod(periodSource, periodSpinner, context1);
                if (formatted != null) {
                    funcResult = formatted;
                }
            }

            bundle.putString("text8", funcResult);

            Bundle bundle7 = resultsFragment.j;
            String date = bundle7 != null ? bundle7.getString("date") : null;
            bundle.putString("text9", date);
            Bundle bundle8 = new Bundle();

            // weight1
            ArrayList<String> flags = resultsFragment.getViewModel().tableFlags;
            // Each weight takes the first element, so an empty but non-null list throws
            // IndexOutOfBoundsException.
            bundle8.putString("weight1", flags != null ? flags.get(0) : null);

            // weight2
            ArrayList<String> radios = resultsFragment.getViewModel().tableRadios;
            bundle8.putString("weight2", radios != null ? radios.get(0) : null);

            // weight3
            ArrayList<String> dates = resultsFragment.getViewModel().tableDates;
            bundle8.putString("weight3", dates != null ? dates.get(0) : null);

            // weight4
            ArrayList<String> spinners = resultsFragment.getViewModel().tableSpinners;
            bundle8.putString("weight4", spinners != null ? spinners.get(0) : null);
            // The key names do not match the lists they hold; TableFragment reads them under these
            // same keys, so both sides must change together.
            bundle8.putStringArrayList("listDateTable", resultsFragment.getViewModel().tableAmounts);
            bundle8.putStringArrayList("listMainDebt", resultsFragment.getViewModel().tableFlags);
            bundle8.putStringArrayList("listInterestPayment", resultsFragment.getViewModel().tableRadios);
            bundle8.putStringArrayList("listPaymentTable", resultsFragment.getViewModel().tableDates);
            bundle8.putStringArrayList("listSumTable", resultsFragment.getViewModel().tableSpinners);
            // Below a threshold of 1000 the results go in tabs; at or above it they go in
            // side-by-side fragments only when twoPane is true, and otherwise nothing is shown.
            if (threshold < 1000.0f) {
                Context context2 = resultsFragment.i();
                // With no Context the adapter is null, and setAdapter(null) clears the pager.
                ResultsPagerAdapter resultsPagerAdapter = context2 != null ? new ResultsPagerAdapter(resultsFragment.h(), context2, bundle, bundle8) : null;
                TabsBindingBase tabsBindingBase = resultsFragment.binding;
                if (tabsBindingBase == null) {
                    u.d_2.k("binding");
                    throw null;
                }
                ViewPager viewPager = tabsBindingBase.viewPager;
                if (viewPager != null) {
                    viewPager.setAdapter(resultsPagerAdapter);
                }
                TabsBindingBase tabsBindingBase2 = resultsFragment.binding;
                if (tabsBindingBase2 == null) {
                    u.d_2.k("binding");
                    throw null;
                }
                TabLayout tabLayout = tabsBindingBase2.tabLayout;
                if (tabLayout != null) {
                    // Must run after setAdapter so the tabs take their titles from the new
                    // adapter.
                    tabLayout.setupWithViewPager(viewPager);
                }
            } else if (twoPane) {
                PieChartFragment pieChartFragment = new PieChartFragment();
                pieChartFragment.X(bundle);
                resultsFragment.loanData = pieChartFragment;
                TableFragment tableFragment = new TableFragment();
                tableFragment.X(bundle8);
                resultsFragment.resultsData = tableFragment;
                // Both fragments are added in one transaction so the two panes appear together.
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                PieChartFragment pieChartFragment2 = resultsFragment.loanData;
                if (pieChartFragment2 == null) {
                    u.d_2.k("firstFragment");
                    throw null;
                }
                transaction.g(R.id.fragment1, pieChartFragment2, null, 1);
                TableFragment tableFragment2 = resultsFragment.resultsData;
                if (tableFragment2 == null) {
                    u.d_2.k("secondFragment");
                    throw null;
                }
                transaction.g(R.id.fragment2, tableFragment2, null, 1);
                transaction.c();
            }
        }
    }

    public ResultsUpdateObserver(ResultsFragment resultsFragment, float threshold, boolean twoPane, FragmentManager fragmentManager) {
        this.resultsFragment = resultsFragment;
        this.threshold = threshold;
        this.twoPane = twoPane;
        this.fragmentManager = fragmentManager;
    }
}
