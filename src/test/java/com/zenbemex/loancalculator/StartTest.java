/*
 * Launches the app with no saved loans and checks that the first screen is the saved-loans list,
 * that its empty-state prompt becomes visible, and that the list's progress bar is hidden by then.
 */
package com.zenbemex.loancalculator;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zenbemex.loancalculator.list.ListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {
    @Test
    public void startShowsTheSavedLoansList() {
        MainActivity activity = start();
        assertEquals(ListFragment.class, currentFragment(activity).getClass());
        View empty = activity.findViewById(R.id.text_add_new_credit);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar_list).getVisibility());
    }
}
