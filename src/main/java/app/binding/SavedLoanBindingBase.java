/*
 * Holds the text views and delete button of a saved-loan card, together with the two values a
 * subclass binds to them: the loan item and the handler for its clicks. The views are final and
 * supplied once by the subclass constructor. handler and item change only through the abstract
 * setters, which the subclass uses to mark the binding for a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.list.LoanCardHandler;
import app.loan.SavedLoan;

public abstract class SavedLoanBindingBase extends ViewDataBinding {

    public static final int DEFAULT = 0;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView dateView;

    public final TextView interestView;

    public final TextView periodView;

    public final TextView rateView;

    public final TextView nameView;

    public final ImageButton deleteButton;

    /**
     * Read when a click happens rather than shown in a view, so replacing it takes effect on the
     * next click.
     */
    public LoanCardHandler handler;

    public SavedLoan item;

    public SavedLoanBindingBase(Object component,
                                View parent,
                                TextView titleView,
                                TextView subtitleView,
                                ImageButton deleteButton,
                                TextView dateView,
                                TextView interestView,
                                TextView nameView,
                                TextView rateView,
                                TextView periodView) {
        super(component, parent, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.deleteButton = deleteButton;
        this.dateView = dateView;
        this.interestView = interestView;
        this.nameView = nameView;
        this.rateView = rateView;
        this.periodView = periodView;
    }

    public abstract void setHandler(LoanCardHandler handler);

    public abstract void setItem(SavedLoan item);

}
