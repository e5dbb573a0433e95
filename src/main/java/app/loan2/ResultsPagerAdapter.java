package app.loan2;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.d0_2;

import com.zenbemex.loancalculator.R;

/**
 * Pager adapter for two pages, results and schedule. The bundles are kept here so each page gets
 * its arguments.
 */
public final class ResultsPagerAdapter extends d0_2 {
    public final Context context;
    public final Bundle summaryArgs;
    public final Bundle tableArgs;

    @Override
    public final void c() {
    }

    public ResultsPagerAdapter(FragmentManager fragmentManager, Context context2, Bundle bundle, Bundle bundle2) {
        super(fragmentManager);
        this.context = context2;
        this.summaryArgs = bundle;
        this.tableArgs = bundle2;
    }

    @Override
    public final CharSequence d(int i) {
        Context context2;
        int i2;
        // Page 0 is titled results; every other index is titled schedule.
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
