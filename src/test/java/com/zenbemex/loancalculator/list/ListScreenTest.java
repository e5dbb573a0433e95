/*
 * Checks the saved-loans list screen through the running activity. Loans are inserted before the
 * activity starts so that they show as cards, and the tests then read a card's texts, tap it, or
 * use its popup menu. Cards are looked up by position through the RecyclerView's layout manager,
 * and each action that writes to the database is followed by a wait on the list or on savedLoans
 * until the change shows.
 */
package com.zenbemex.loancalculator.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SavedLoanBindingBase;
import app.loan.SavedLoan;

import com.zenbemex.loancalculator.AppTestSupport;
import com.zenbemex.loancalculator.MainActivity;
import com.zenbemex.loancalculator.R;
import com.zenbemex.loancalculator.calculator.CalculatorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListScreenTest extends AppTestSupport {

    /**
     * Inserts every loan before starting the activity, then waits until the list has exactly one
     * child per loan.
     */
    private MainActivity startWith(SavedLoan... loans) throws Exception {
        for (SavedLoan loan : loans) {
            onIo(() -> { dao().insert(loan); return null; });
        }
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.list);
        waitUntil(() -> list.getChildCount() == loans.length);
        return activity;
    }

    /**
     * The layout manager returns null for a position that is not laid out, so callers wait for the
     * list first.
     */
    private static View card(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.list);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void savedLoanShowsAsACard() throws Exception {
        // A period of 2.5 with unit 1 is 30 months and shows as "2 years and 6 months".
        MainActivity activity = startWith(loan("car", 0, "1,000", "", "2.5", 1));
        List<String> texts = texts(card(activity, 0));
        assertTrue(texts.toString(), texts.containsAll(List.of(
                "car", "Amount of credit", "1,000", "12%", "Period", "2 years and 6 months", "15.01.2024")));
        // With a card present, the empty-list prompt is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.text_add_new_credit).getVisibility());
    }

    @Test
    public void cardOfALoanWhoseAmountIsComputedShowsItsPayment() throws Exception {
        // Type 1 computes the amount, so the card shows the payment instead, and 24 months shows
        // as "2 years".
        MainActivity activity = startWith(loan("flat", 1, "", "250.5", "24", 0));
        List<String> texts = texts(card(activity, 0));
        assertTrue(texts.toString(), texts.containsAll(List.of("Monthly payment", "250.5", "2 years")));
    }

    @Test
    public void cardOfALoanWhosePeriodIsComputedShowsItsPaymentForThePeriod() throws Exception {
        // Type 2 shows both the amount and the payment, and the payment gets its separator: "1200"
        // shows as "1,200".
        MainActivity activity = startWith(loan("boat", 2, "5,000", "1200", "", 0));
        List<String> texts = texts(card(activity, 0));
        assertTrue(texts.toString(), texts.containsAll(List.of("Amount of credit", "5,000", "Monthly payment", "1,200")));
    }

    @Test
    @Config(qualifiers = "w1100dp-h800dp")
    public void wideScreenShowsOneMoreColumnPerFull500dp() throws Exception {
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    @Test
    public void floatingButtonOpensTheCalculatorForANewLoan() throws Exception {
        MainActivity activity = start();
        ((ListFragment) currentFragment(activity)).binding.floatingButton.performClick();
        idle();
        CalculatorFragment calculator = (CalculatorFragment) currentFragment(activity);
        // -1 marks a loan that is not yet saved.
        assertEquals(-1, calculator.getViewModel().getLoanId());
    }

    @Test
    public void cardTapOpensTheCalculatorWithThatLoan() throws Exception {
        MainActivity activity = startWith(loan("car", 0, "1,000", "", "12", 0));
        // The id is read back from the database because it is assigned on insert.
        int id = savedLoans().get(0)._id;
        ListFragment list = (ListFragment) currentFragment(activity);
        card(activity, 0).performClick();
        idle();
        CalculatorFragment calculator = (CalculatorFragment) currentFragment(activity);
        assertEquals(id, calculator.getViewModel().getLoanId());
        // The list's view is gone, and its selection observer with it, so a return adds only one.
        assertFalse(list.getViewModel().selectedLoanId.hasObservers());
        // The loaded loan's amount appears in the calculator field once it arrives.
        waitUntil(() -> "1,000".equals(calculator.binding.amount.getText().toString()));
    }

    /**
     * deleteButton opens the card's popup menu; the chosen item is handed straight to the menu's
     * click listener rather than clicked in a shown popup.
     */
    private static void chooseFromCardMenu(MainActivity activity, int itemId) {
        SavedLoanBindingBase binding = (SavedLoanBindingBase) card(activity, 0).getTag(R.id.dataBinding);
        binding.deleteButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
    }

    @Test
    public void deleteAsksAndRemovesTheLoan() throws Exception {
        MainActivity activity = startWith(loan("car", 0, "1,000", "", "12", 0));
        chooseFromCardMenu(activity, R.id.menu_delete_item);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Delete asks first; the loan is removed only after the positive button.
        assertEquals("Delete this loan?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The empty-list prompt reappearing shows that the card is gone before the database is
        // checked.
        waitUntil(() -> activity.findViewById(R.id.text_add_new_credit).getVisibility() == View.VISIBLE);
        assertTrue(savedLoans().isEmpty());
    }

    @Test
    public void renameSavesTheNewName() throws Exception {
        MainActivity activity = startWith(loan("car", 0, "1,000", "", "12", 0));
        chooseFromCardMenu(activity, R.id.menu_edit_item);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.dialog);
        assertEquals("car", name.getText().toString());
        name.setText("new car");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // savedLoans can throw a checked exception, which the condition lambda cannot pass on, so
        // it is rethrown as an AssertionError.
        waitUntil(() -> {
            try {
                return "new car".equals(savedLoans().get(0).name);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The card's text updates separately from the database, so it gets its own wait.
        waitUntil(() -> texts(card(activity, 0)).contains("new car"));
    }

    @Test
    public void copyInsertsACopyUnderANewName() throws Exception {
        MainActivity activity = startWith(loan("car", 0, "1,000", "", "12", 0));
        chooseFromCardMenu(activity, R.id.menu_copy_item);
        RecyclerView list = activity.findViewById(R.id.list);
        // Copy opens no dialog; the list growing to two children marks the insert.
        waitUntil(() -> list.getChildCount() == 2);
        List<SavedLoan> loans = savedLoans();
        // The copy is the second row, named with " (copy)" appended and holding the same amount.
        assertEquals("car (copy)", loans.get(1).name);
        assertEquals(loans.get(0).amount, loans.get(1).amount);
        assertTrue(texts(card(activity, 1)).contains("car (copy)"));
    }
}
