/*
 * Builds LoanListViewModel instances that use the DAO given to the factory, for use through
 * ViewModelProvider.
 */
package app.list;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.loan.SavedLoanDao;

import kotlin.jvm.internal.Intrinsics;

public final class LoanListViewModelFactory implements ViewModelProvider.Factory {
    public final SavedLoanDao database;

    public LoanListViewModelFactory(SavedLoanDao dataSource) {
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        this.database = dataSource;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // Only LoanListViewModel or one of its supertypes passes this check, so the unchecked cast
        // below returns a type the caller can accept.
        if (!modelClass.isAssignableFrom(LoanListViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new LoanListViewModel(this.database);
    }
}
