/*
 * Builds a copy of a saved loan with a null id and a suffix appended to its name, then inserts it
 * on the IO dispatcher through InsertLoanSuspend. The class wraps the same work as a suspend block
 * over a CoroutineScope so the list's view model scope can launch it, and it ignores its
 * completion argument.
 */
package app.list

import app.loan.SavedLoan
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun onCopyCoroutine (viewModel: LoanListViewModel, loanToCopy: SavedLoan, nameAppend: String) {

    // All fields but id and name carry over unchanged, so a name "Car" with the suffix " copy"
    // becomes "Car copy".
    val copiedLoan = SavedLoan(
        /* id = */ null,
        /* amount = */ loanToCopy.amount,
        /* period = */ loanToCopy.period,
        /* spinner = */ loanToCopy.spinner,
        /* date = */ loanToCopy.date,
        /* interest = */ loanToCopy.interest,
        /* radio = */ loanToCopy.radio,
        /* amount2 = */ loanToCopy.amount2,
        /* date2 = */ loanToCopy.date2,
        /* checkbox = */ loanToCopy.checkbox,
        /* spinner2 = */ loanToCopy.spinner2,
        /* radio2 = */ loanToCopy.radio2,
        /* name = */ loanToCopy.name + nameAppend,
        /* spinnerq = */ loanToCopy.spinnerq,
        /* payment = */ loanToCopy.payment
    )

    withContext(Dispatchers.IO) {
        InsertLoanSuspend(viewModel, copiedLoan, null).invoke(this, null)
    }
}

/** The block that the list's view model scope launches for a copy. */
class OnCopyCoroutine(
    private val viewModel: LoanListViewModel,
    private val loan: SavedLoan,
    private val nameAppend: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = onCopyCoroutine(viewModel, loan, nameAppend)
}
