/*
 * Base for Robolectric tests that drive the app. start launches MainActivity and keeps its
 * controller; idle and waitUntil run the main looper, the latter until a condition holds. The UI
 * helpers pick dates, find buttons by exact text, and read the current fragment and its visible
 * texts. Database calls go through a single background executor. After each test the shared
 * database instance is closed and cleared, and the executor is shut down.
 */
package com.zenbemex.loancalculator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.loan.SavedLoan;
import app.loan.SavedLoanDao;

import com.zenbemex.loancalculator.database.SavedLoansDatabase;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** Starts the app as a user does and waits for its background work. */
public abstract class AppTestSupport {
    /**
     * A single thread runs database calls one at a time, in the order they are submitted, away
     * from the main looper.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @After
    public void closeDatabase() {
        // Clearing the static instance keeps the next test from reaching a closed database through
        // it.
        if (SavedLoansDatabase.instance != null) {
            SavedLoansDatabase.instance.close();
            SavedLoansDatabase.instance = null;
        }
        // JUnit makes a new instance for each test method, so each test gets a fresh executor;
        // shutdown lets queued calls finish but accepts no new ones.
        io.shutdown();
    }

    protected SavedLoanDao dao() {
        return SavedLoansDatabase.companion.getDatabase(RuntimeEnvironment.getApplication()).loanDao();
    }

    /** Runs a database call off the main thread, as Room wants. */
    protected <T> T onIo(Callable<T> call) throws Exception {
        // get blocks the test thread until the call ends; an exception thrown by the call surfaces
        // wrapped in an ExecutionException.
        return io.submit(call).get();
    }

    protected List<SavedLoan> savedLoans() throws Exception {
        return onIo(() -> {
            List<SavedLoan> loans = new ArrayList<>();
            // Ids 1 to 49 are probed one at a time, so absent ids are skipped, loans come back in
            // id order, and loans with higher ids are not returned.
            for (int id = 1; id < 50; id++) {
                SavedLoan loan = dao().getById(id);
                if (loan != null) {
                    loans.add(loan);
                }
            }
            return loans;
        });
    }

    protected static SavedLoan loan(String name, int type, String amount, String payment, String period, int unit) {
        // Fields other than those passed in get the same fixed values in every test loan.
        return new SavedLoan(null, amount, period, unit, "15.01.2024", "12", 0, "", "", "", "", "", name, type, payment);
    }

    protected ActivityController<MainActivity> controller;

    protected MainActivity start() {
        // setup runs the activity through create, start and resume, and idle then runs the work
        // those steps posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, while background threads finish their work. */
    protected static void waitUntil(BooleanSupplier condition) {
        // At most 500 rounds of 10 ms, about five seconds, before the assertion fails. The
        // condition is tested before each round, so one that already holds returns without idling.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue("waited in vain", condition.getAsBoolean());
    }

    /** Picks a date in the picker that the field opens. */
    protected static void pickDate(EditText field, int year, int month, int day) {
        field.performClick();
        // Assumes the click opened a DatePickerDialog as the latest dialog; any other dialog fails
        // the cast.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month counts from 0, as in Calendar.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The button of the screen that shows exactly this text. */
    protected static View button(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // This search matches any view whose text contains the given text, ignoring case; the
        // exact comparison below narrows it, so "Save" does not return a "Save as" button.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
                return view;
            }
        }
        throw new AssertionError("no button " + text);
    }

    protected static Fragment currentFragment(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        // The host's primary navigation fragment is the fragment of the current destination.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The texts of the visible text views below the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        collect(view, found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are kept, so the list holds one entry for every visible text view.
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
