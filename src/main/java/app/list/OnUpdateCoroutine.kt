/*
 * Writes a changed saved loan back by running UpdateLoanSuspend on the IO dispatcher, and the
 * class wraps this as a suspend block over a CoroutineScope for the list's view model scope to
 * launch, ignoring its completion argument.
 */
package app.list

import app.loan.SavedLoan
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun onUpdateCoroutine(viewModel: LoanListViewModel, loanToUpdate: SavedLoan) {

    withContext(Dispatchers.IO) {
        UpdateLoanSuspend(viewModel, loanToUpdate, null).invoke(this, null)
    }

}

/** The block that the list's view model scope launches for a rename. */
class OnUpdateCoroutine(
    private val viewModel: LoanListViewModel,
    private val loan: SavedLoan,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = onUpdateCoroutine(viewModel, loan)
}
