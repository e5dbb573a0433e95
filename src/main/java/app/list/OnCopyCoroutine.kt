package app.list

import app.loan.SavedLoan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds a copy of loanToCopy with every field carried over except id, then inserts it on the IO
 * dispatcher; only the name differs, by nameAppend.
 */
suspend fun onCopyCoroutine (viewModel: LoanListViewModel, loanToCopy: SavedLoan, nameAppend: String) {

    val copiedLoan = SavedLoan(
        id = null,
        amount = loanToCopy.amount,
        period = loanToCopy.period,
        spinner = loanToCopy.spinner,
        date = loanToCopy.date,
        interest = loanToCopy.interest,
        radio = loanToCopy.radio,
        amount2 = loanToCopy.amount2,
        date2 = loanToCopy.date2,
        checkbox = loanToCopy.checkbox,
        spinner2 = loanToCopy.spinner2,
        radio2 = loanToCopy.radio2,
        name = loanToCopy.name + nameAppend,
        spinnerQ = loanToCopy.spinnerQ,
        payment = loanToCopy.payment
    )

    withContext(Dispatchers.IO) {
        InsertLoanSuspend(viewModel, copiedLoan)
    }
}
