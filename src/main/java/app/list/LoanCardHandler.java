package app.list;

import android.view.View;

import app.loan.SavedLoan;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * What a saved-loan card does: a tap hands on the loan's id, the menu button hands on the loan and
 * the button that the menu opens on.
 */
public final class LoanCardHandler {
    /**
     * These are Kotlin function types, so Kotlin lambdas can be passed in directly. Their Unit
     * result carries nothing.
     */
    public final Function1<Integer, Unit> clickAction;
    public final Function2<SavedLoan, View, Unit> menuAction;

    public LoanCardHandler(Function1<Integer, Unit> clickAction, Function2<SavedLoan, View, Unit> menuAction) {
        this.clickAction = clickAction;
        this.menuAction = menuAction;
    }
}
