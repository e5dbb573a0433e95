/*
 * Builds CalculatorViewModel instances for ViewModelProvider, passing each one the DAO, loan id,
 * amount and date stored at construction.
 */
package app.loan.calculator;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.loan.SavedLoanDao;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewModel factory for CalculatorViewModel, which takes constructor arguments.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class LoanViewModelFactory implements ViewModelProvider.Factory {

    public final SavedLoanDao dataSource;
    public final int loanId;
    public final String amount;
    public final String date;

    public LoanViewModelFactory(SavedLoanDao dataSource, int loanId, String amount, String date) {
        // A null date throws here; the other arguments are stored without a check.
        Intrinsics.checkNotNullParameter(date, "date");
        this.dataSource = dataSource;
        this.loanId = loanId;
        this.amount = amount;
        this.date = date;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom accepts CalculatorViewModel itself or a supertype such as ViewModel,
        // and the unchecked cast holds in both cases. Any other requested class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(CalculatorViewModel.class)) {
            return (T) new CalculatorViewModel(dataSource, loanId, amount, date);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
