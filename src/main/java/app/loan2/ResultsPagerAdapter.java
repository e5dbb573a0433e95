/*
 * Supplies the two tabs of the result pager. Each page is a new fragment created on request and
 * given one of two argument bundles fixed at construction. Page titles come from string resources.
 */
package app.loan2;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenbemex.loancalculator.R;

public final class ResultsPagerAdapter extends FragmentPagerAdapter {
    public final Context context;
    public final Bundle summaryArgs;
    public final Bundle tableArgs;

    @Override
    public final void notifyDataSetChanged() {
    }

    @Override
    public final int getCount() {
        // The count is fixed at two, matching the two bundles this adapter holds.
        return 2;
    }

    /** Page 0 is the summary with its pie chart, page 1 the schedule table. */
    @Override
    public final Fragment getItem(int position) {
        Fragment page = position == 0 ? new PieChartFragment() : new TableFragment();
        page.setArguments(position == 0 ? summaryArgs : tableArgs);
        return page;
    }

    public ResultsPagerAdapter(FragmentManager fragmentManager, Context context, Bundle summaryArgs, Bundle tableArgs) {
        super(fragmentManager);
        this.context = context;
        this.summaryArgs = summaryArgs;
        this.tableArgs = tableArgs;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        Context context2;
        int i2;
        if (i == 0) {
            context2 = this.context;
            i2 = R.string.results;
        } else {
            context2 = this.context;
            i2 = R.string.schedule;
        }
        return context2.getString(i2);
    }
}
