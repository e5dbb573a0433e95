package app.list

import app.loan.SavedLoan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs UpdateLoanSuspend on the IO dispatcher and suspends until it returns.
 */
suspend fun onUpdateCoroutine(viewModel: LoanListViewModel, loanToUpdate: SavedLoan) {

    withContext(Dispatchers.IO) {
        UpdateLoanSuspend(viewModel, loanToUpdate)
    }

}
