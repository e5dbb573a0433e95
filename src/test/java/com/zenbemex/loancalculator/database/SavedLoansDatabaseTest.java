/*
 * Exercises the Room database behind saved loans using database files on the Robolectric device.
 * One test runs the DAO through insert, list, update, get and delete; one opens a version-1 file
 * through the migrations; one checks that a table of another shape is refused. DAO calls go
 * through onIo, and list changes arrive through a LiveData observer that waitForList polls.
 */
package com.zenbemex.loancalculator.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.loan.SavedLoan;
import app.loan.SavedLoanDao;

import com.zenbemex.loancalculator.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedLoansDatabaseTest extends AppTestSupport {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only the id and the name vary; a null id lets the database assign one, which the check on
     * stored._id relies on.
     */
    private static SavedLoan loan(Integer id, String name) {
        return new SavedLoan(id, "1,000", "12", 0, "01.02.2024", "12", 0, "", "", "", "", "", name, 0, "");
    }

    @Test
    public void daoInsertsListsUpdatesGetsAndDeletes() throws Exception {
        SavedLoanDao dao = SavedLoansDatabase.companion.getDatabase(context).loanDao();
        LiveData<List<SavedLoan>> all = dao.getAll();
        // A one-element array, so the observer lambda can store the latest list in a local it may
        // not reassign.
        List<?>[] seen = new List<?>[1];
        Observer<List<SavedLoan>> observer = list -> seen[0] = list;
        all.observeForever(observer);

        // The lambda returns null only because onIo expects a value back.
        onIo(() -> { dao.insert(loan(null, "car")); return null; });
        List<SavedLoan> listed = waitForList(seen, 1);
        SavedLoan stored = listed.get(0);
        assertEquals("car", stored.name);
        assertTrue(stored._id != null);

        stored.name = "house";
        onIo(() -> { dao.update(stored); return null; });
        // The update is checked by reading the row back by id, not through the observer.
        assertEquals("house", onIo(() -> dao.getById(stored._id)).name);

        onIo(() -> { dao.delete(stored); return null; });
        // The observed list must drop back to empty before the lookup by id is expected to return
        // null.
        waitForList(seen, 0);
        assertNull(onIo(() -> dao.getById(stored._id)));
        all.removeObserver(observer);
    }

    @SuppressWarnings("unchecked")
    private static List<SavedLoan> waitForList(List<?>[] seen, int size) throws InterruptedException {
        for (int i = 0; i < 300 && (seen[0] == null || seen[0].size() != size); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(size, seen[0].size());
        return (List<SavedLoan>) seen[0];
    }

    @Test
    public void versionOneFileOpensThroughTheMigrations() throws Exception {
        // Writes the file with plain SQLite before Room opens it, under the file name the database
        // then picks up.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("saved_loans.db"), null);
        // The version-1 table has no spinnerq or payment columns; after the migrations both read
        // back as null.
        old.execSQL("CREATE TABLE basetable (_id INTEGER PRIMARY KEY, amount TEXT, period TEXT, spinner INTEGER, "
                + "date TEXT, interest TEXT, radio INTEGER, amount2 TEXT, date2 TEXT, checkbox TEXT, spinner2 TEXT, "
                + "radio2 TEXT, name TEXT)");
        old.execSQL("INSERT INTO basetable (_id, amount, name) VALUES (?, ?, ?)", new Object[]{7, "500", "old"});
        old.setVersion(1);
        old.close();

        SavedLoanDao dao = SavedLoansDatabase.companion.getDatabase(context).loanDao();
        SavedLoan kept = onIo(() -> dao.getById(7));
        assertEquals("old", kept.name);
        assertEquals("500", kept.amount);
        assertNull(kept.spinnerq);
        assertNull(kept.payment);
    }

    @Test
    public void tableOfAnotherShapeFailsValidation() throws Exception {
        SQLiteDatabase other = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("saved_loans.db"), null);
        other.execSQL("CREATE TABLE basetable (_id INTEGER PRIMARY KEY, amount TEXT NOT NULL)");
        // A version-3 file whose table lacks most columns; opening it must fail Room's check of
        // the table's shape.
        other.setVersion(3);
        other.close();

        SavedLoanDao dao = SavedLoansDatabase.companion.getDatabase(context).loanDao();
        try {
            onIo(() -> dao.getById(1));
            fail("opened a table of another shape");
        } catch (java.util.concurrent.ExecutionException e) {
            // The failure arrives as the cause of an ExecutionException, and its message names the
            // table and the entity class.
            assertTrue(e.getCause().getMessage(),
                    e.getCause().getMessage().contains("basetable(com.zenbemex.loancalculator.database.SavedLoan)"));
        }
    }
}
