package com.zenbemex.loancalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.zenbemex.loancalculator.list.ListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startShowsTheSavedLoansList() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        Fragment current = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(ListFragment.class, current.getClass());
        for (int i = 0; i < 200 && activity.findViewById(R.id.text_add_new_credit).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_add_new_credit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar_list).getVisibility());
    }
}
