/*
 * Reads the loan with the view model's loanId from the database and publishes a copy to loanLive.
 * It then rebuilds the extra rows from the stored split fields into rowsLive. Both results are
 * posted, so it can run off the main thread.
 */
package app.loan.calculator

import app.loan.SavedLoan
import app.util.Cancellation

class LoanListLoader(private val viewModel: CalculatorViewModel)
{
    operator fun invoke()
    {
        viewModel.savedLoan = viewModel.database.getById(viewModel.loanId)
        viewModel.loanLive.postValue(SavedLoan.copy(viewModel.savedLoan))

        val loan = viewModel.savedLoan // сохраненную копию не трогаем
        val dataList = ArrayList<LoanExtra>()

        // обработка данных
        val amountSplit: Array<String>
        val dateSplit: Array<String>
        val bonusArr: BooleanArray
        val kndArr: IntArray
        val initArr: IntArray

        loan.run {
            // Any null field ends the block early and leaves dataList empty, so an empty list is
            // still posted.
            amountSplit = Cancellation.splitStrings(amount2 ?: return@run)
            dateSplit = Cancellation.splitStrings(date2 ?: return@run)
            bonusArr = Regex("__,__").split(checkbox ?: return@run).run {
                if (isEmpty()) return@run emptyList<String>()
                // Trailing empty entries are trimmed: "true__,__false__,____,__" splits into true,
                // false, "", "", so index is 1 and two flags remain. Any text other than "true"
                // becomes false.
                val index = indexOfLast { it.isNotEmpty() }
                if (index < 0) return@run emptyList<String>()
                return@run take(index + 1) // оставляем первые index+1 с начала и удаляем остальные
            }.map { it.toBoolean() }.toTypedArray().toBooleanArray()

            kndArr = Cancellation.splitToInts(spinner2 ?: return@run)
            initArr = Cancellation.splitToInts(radio2 ?: return@run)

            // Rows follow amountSplit, so each of the other arrays needs at least that many
            // entries.
            for (i in amountSplit.indices)
                dataList.add(LoanExtra(amountSplit[i], dateSplit[i], bonusArr[i], kndArr[i], initArr[i]))
        }
        viewModel.rowsLive.postValue(dataList)
    }
}
