package app.list

import app.loan.SavedLoan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs DeleteLoanSuspend on the IO dispatcher and suspends until it returns.
 */
suspend fun onDeleteCoroutine (viewModel: LoanListViewModel, loanToDelete: SavedLoan) {

    withContext(Dispatchers.IO) {
        DeleteLoanSuspend(viewModel, loanToDelete)
    }
}
