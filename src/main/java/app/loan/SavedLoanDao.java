/*
 * Declares the insert, update, delete and lookup operations on saved loans that SavedLoanDaoImpl
 * carries out.
 */
package app.loan;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface SavedLoanDao {

    /**
     * Returns the new row's key.
     */
    long insert(SavedLoan savedLoan);

    void update(SavedLoan savedLoan);

    void delete(SavedLoan savedLoan);

    LiveData<List<SavedLoan>> getAll();

    SavedLoan getById(Integer id);
}
