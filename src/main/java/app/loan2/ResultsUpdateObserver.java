/*
 * Reacts to the results view model's change flag by copying its outputs and the fragment's
 * arguments into two bundles. One bundle is for the summary page (PieChartFragment) and one for
 * the schedule table (TableFragment). It then shows them either as pager tabs or as two
 * side-by-side panes, chosen by the threshold and twoPane values captured at construction. A false
 * flag does nothing.
 */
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

import app.util.Cancellation;
import wording.PeriodWords;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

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
        Boolean changed = (Boolean) obj;
        Intrinsics.checkNotNullParameter(resultsFragment, "this$0");
        Intrinsics.checkNotNullParameter(fragmentManager, "$fm");
        Intrinsics.checkNotNullExpressionValue(changed, "it");
        if (changed.booleanValue()) {
            String plainAmount;
            String plainInterest;
            // Selection 1 shows the formatted amount and selection 2 the period as years and
            // months. Selection 0 and any other value show summaryText; a null source text becomes
            // empty.
            int selection = resultsFragment.getViewModel().spinnerSelection;
            String text1 = "0";
            String empty = "";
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
                            // The period text must be a whole number of months, or Integer.valueOf
                            // throws. For example, 27 gives 2 years and 3 months, joined by the
                            // "and" string; 12 gives "1" plus the year word alone.
                            Integer totalMonths = Integer.valueOf(periodText);
                            int years = totalMonths.intValue() / 12;
                            int months = totalMonths.intValue() - (years * 12);
                            Context context = resultsFragment.getContext();
                            String periodString;
                            if (context != null) {
                                PeriodWords periodWords = new PeriodWords(context);
                                if (years > 0 && months > 0) {
                                    periodString = years + " " + periodWords.unitWord(years, 1) + resultsFragment.getString(R.string.and) + months + " " + periodWords.unitWord(months, 0);
                                } else if (years > 0) {
                                    periodString = years + " " + periodWords.unitWord(years, 1);
                                } else if (months > 0) {
                                    periodString = months + " " + periodWords.unitWord(months, 0);
                                } else {
                                    // Zero months, a missing context, or a null period text all
                                    // leave text1 as "0".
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
            // The grouping separator is stripped so calculateRate gets digit-only text; with a
            // comma separator, "12,500" becomes "12500".
            String formattedAmount = resultsFragment.getViewModel().formattedAmount;
            if (formattedAmount != null) {
                plainAmount = formattedAmount.replace(new StringBuilder("").append(resultsFragment.getGroupingSeparator()).toString(), empty);
            } else {
                plainAmount = null;
            }
            String interestValue = resultsFragment.getViewModel().interestText;
            if (interestValue != null) {
                plainInterest = interestValue.replace(new StringBuilder("").append(resultsFragment.getGroupingSeparator()).toString(), empty);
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

            // Обработка scheduleDates
            ArrayList<String> array = resultsFragment.getViewModel().scheduleDates;
            // Uses the last row of scheduleDates as text4. An empty but non-null list makes
            // get(size - 1) throw IndexOutOfBoundsException.
            if (array != null) {
                ArrayList<String> array2 = resultsFragment.getViewModel().scheduleDates;
                Intrinsics.checkNotNull(array2);
                String lastItem = array.get(array2.size() - 1);
                if (lastItem == null) lastItem = empty;
                bundle.putString("text4", lastItem);
            } else {
                bundle.putString("text4", empty);
            }
            // calculateRate is called twice with its two inputs swapped, once for each pie slice.
            bundle.putFloat("amount", resultsFragment.calculateRate(plainAmount, plainInterest));
            bundle.putFloat("overpayment", resultsFragment.calculateRate(plainInterest, plainAmount));
            Bundle bundle2 = resultsFragment.getArguments();
            // text5 to text9 forward the user's original inputs from the fragment arguments.
            bundle.putString("text5", bundle2 != null ? bundle2.getString("amount_text") : null);
            Bundle bundle3 = resultsFragment.getArguments();
            bundle.putString("text6", bundle3 != null ? bundle3.getString("payment_text") : null);
            Bundle bundle4 = resultsFragment.getArguments();
            // The percent sign is appended here, so PieChartFragment shows interest text as it
            // arrives.
            bundle.putString("text7", new StringBuilder().append(bundle4 != null ? bundle4.getString("interest_text") : null).append('%').toString());

            Bundle bundle5 = resultsFragment.getArguments();
            String periodSource = bundle5 != null ? bundle5.getString("period_text") : null;

            Bundle bundle6 = resultsFragment.getArguments();
            Integer periodSpinner = bundle6 != null ? Integer.valueOf(bundle6.getInt("spinner", 0)) : null;

            Context context1 = resultsFragment.getContext();
            String funcResult = empty;

            if (context1 != null) {
                // Only a non-null result from formatPeriod replaces the empty default, and it is
                // skipped entirely without a context.
                String formatted = Cancellation.formatPeriod(periodSource, periodSpinner, context1);
                if (formatted != null) {
                    funcResult = formatted;
                }
            }

            bundle.putString("text8", funcResult);

            Bundle bundle7 = resultsFragment.getArguments();
            // text9 passes the date argument through unchanged.
            String date = bundle7 != null ? bundle7.getString("date") : null;
            bundle.putString("text9", date);
            Bundle bundle8 = new Bundle();

            // weight1
            ArrayList<String> principals = resultsFragment.getViewModel().schedulePrincipals;
            // Each weight key takes the first row of its schedule list, or null when that list is
            // null.
            bundle8.putString("weight1", principals != null ? principals.get(0) : null);

            // weight2
            ArrayList<String> interests = resultsFragment.getViewModel().scheduleInterests;
            bundle8.putString("weight2", interests != null ? interests.get(0) : null);

            // weight3
            ArrayList<String> payments = resultsFragment.getViewModel().schedulePayments;
            bundle8.putString("weight3", payments != null ? payments.get(0) : null);

            // weight4
            ArrayList<String> balances = resultsFragment.getViewModel().scheduleBalances;
            bundle8.putString("weight4", balances != null ? balances.get(0) : null);
            // TableFragment reads the lists under these same keys, so both sides must change
            // together.
            bundle8.putStringArrayList("listDateTable", resultsFragment.getViewModel().scheduleDates);
            bundle8.putStringArrayList("listMainDebt", resultsFragment.getViewModel().schedulePrincipals);
            bundle8.putStringArrayList("listInterestPayment", resultsFragment.getViewModel().scheduleInterests);
            bundle8.putStringArrayList("listPaymentTable", resultsFragment.getViewModel().schedulePayments);
            bundle8.putStringArrayList("listSumTable", resultsFragment.getViewModel().scheduleBalances);
            // Below the threshold the results go into tabs owned by the results fragment's child
            // fragment manager. A new adapter is built each time, so its pages get the new
            // bundles.
            if (threshold < 1000.0f) {
                Context context2 = resultsFragment.getContext();
                // Without a context the adapter is null, and setting it clears the pager.
                ResultsPagerAdapter resultsPagerAdapter = context2 != null ? new ResultsPagerAdapter(resultsFragment.getChildFragmentManager(), context2, bundle, bundle8) : null;
                TabsBindingBase tabsBindingBase = resultsFragment.binding;
                // Reading binding before it has been set throws instead of returning null.
                if (tabsBindingBase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ViewPager viewPager = tabsBindingBase.viewPager;
                if (viewPager != null) {
                    viewPager.setAdapter(resultsPagerAdapter);
                }
                TabsBindingBase tabsBindingBase2 = resultsFragment.binding;
                if (tabsBindingBase2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TabLayout tabLayout = tabsBindingBase2.tabLayout;
                if (tabLayout != null) {
                    // The tab titles come from the adapter's getPageTitle.
                    tabLayout.setupWithViewPager(viewPager);
                }
            } else if (twoPane) {
                // At or above the threshold only the two-pane layout is updated; if twoPane is
                // false, nothing is shown. The two new fragments are kept on resultsFragment as
                // loanData and resultsData.
                PieChartFragment pieChartFragment = new PieChartFragment();
                pieChartFragment.setArguments(bundle);
                resultsFragment.loanData = pieChartFragment;
                TableFragment tableFragment = new TableFragment();
                tableFragment.setArguments(bundle8);
                resultsFragment.resultsData = tableFragment;
                // Both fragments go in one transaction so the two panes appear together; replace
                // takes the place of panes that a rebuilt view finds restored.
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                PieChartFragment pieChartFragment2 = resultsFragment.loanData;
                if (pieChartFragment2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firstFragment");
                    throw null;
                }
                transaction.replace(R.id.fragment1, pieChartFragment2, null);
                TableFragment tableFragment2 = resultsFragment.resultsData;
                if (tableFragment2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("secondFragment");
                    throw null;
                }
                transaction.replace(R.id.fragment2, tableFragment2, null);
                transaction.commit();
            }
        }
    }

    /**
     * The captured values stay fixed for the observer's lifetime; a different layout decision
     * needs a new observer.
     */
    public ResultsUpdateObserver(ResultsFragment resultsFragment, float threshold, boolean twoPane, FragmentManager fragmentManager) {
        this.resultsFragment = resultsFragment;
        this.threshold = threshold;
        this.twoPane = twoPane;
        this.fragmentManager = fragmentManager;
    }
}
