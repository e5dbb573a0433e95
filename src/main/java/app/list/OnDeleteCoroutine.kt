/*
 * Deletes a saved loan by running DeleteLoanSuspend on the IO dispatcher, and the class wraps this
 * as a suspend block over a CoroutineScope for the list's view model scope to launch, ignoring its
 * completion argument.
 */
package app.list

import app.loan.SavedLoan
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun onDeleteCoroutine (viewModel: LoanListViewModel, loanToDelete: SavedLoan) {

    withContext(Dispatchers.IO) {
        DeleteLoanSuspend(viewModel, loanToDelete, null).invoke(this, null)
    }
}

/** The block that the list's view model scope launches for a delete. */
class OnDeleteCoroutine(
    private val viewModel: LoanListViewModel,
    private val loan: SavedLoan,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = onDeleteCoroutine(viewModel, loan)
}
