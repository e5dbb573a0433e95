/*
 * Computes a loan's repayment schedule once, when the view model is created, from the values in
 * the passed Bundle. The init block launches on the main-dispatcher scope and switches to IO. It
 * builds a LoanSchedule, copies its logs and formatted totals into public fields, then posts true
 * to loadSuccess. A caught parsing or arithmetic failure posts true to loadError instead.
 * Observers should read the schedule fields only after loadSuccess fires. Clearing the view model
 * sets the shared cancellation flag and cancels the job.
 */
package app.loan2

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.Cancellation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResultsViewModel(
    private val loan: Bundle,
    private val periodUnit: Char,
    private val rateUnit: Char
) : ViewModel() {

    /**
     * These stay unset until the calculation succeeds, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scheduleDates: ArrayList<String>
    lateinit var schedulePayments: ArrayList<String>
    lateinit var scheduleBalances: ArrayList<String>
    lateinit var scheduleInterests: ArrayList<String>
    lateinit var schedulePrincipals: ArrayList<String>
    @JvmField var spinnerSelection = 0
    var ratio = 0.0f
    private val job = Job()
    /**
     * The scope is tied to job so that onCleared can cancel the launched calculation.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)
    @JvmField var formattedAmount = ""
    @JvmField var periodText = ""
    @JvmField var summaryText = ""
    @JvmField var totalAmount = ""
    @JvmField var interestText = ""
    @JvmField val loadSuccess = MutableLiveData<Boolean>()
    val loadError = MutableLiveData<Boolean>()

    init {
        scope.launch {
            withContext(Dispatchers.IO) {
                try {
                    //Obtaining the passed in data and using it in LoanSchedule for calculation
                    val amount = loan.getString("amount")!!
                    val period = loan.getString("period")!!
                    val date = loan.getString("date")!!
                    val interest = loan.getString("interest")!!
                    val radio = loan.getInt("radio", 0)
                    // These lists are null when the Bundle lacks them, and they are passed to
                    // LoanSchedule as they are.
                    val listAmount = loan.getStringArrayList("listAmount")
                    val listDate = loan.getStringArrayList("listDate")
                    val listSpinner = loan.getIntegerArrayList("listSpinner")
                    val listRadio = loan.getIntegerArrayList("listRadio")
                    val table = LoanSchedule(
                            amount, period, date, interest, radio, listAmount,
                            listDate, listSpinner, listRadio, periodUnit, rateUnit
                    )
                    // With the flag set, the block returns without posting to either LiveData, so
                    // the schedule fields stay unset.
                    if (Cancellation.stopProcessing) return@withContext
                    //Obtaining all results from the calculation
                    scheduleDates = table.dateLog
                    schedulePayments = table.paymentLog
                    scheduleBalances = table.balanceLog
                    scheduleInterests = table.interestLog
                    schedulePrincipals = table.principalLog
                    spinnerSelection = loan.getInt("spinnerQ", 0)
                    formattedAmount = table.formatString(loan.getString("amount")!!)
                    periodText = loan.getString("period")!!
                    summaryText = table.paymentRange()
                    totalAmount = table.totalText
                    interestText = table.formatAmount(table.totalInterest)
                    loadSuccess.postValue(true)
                } catch (e: NullPointerException) {
                    loadError.postValue(true)
                } catch (e: NumberFormatException) {
                    loadError.postValue(true)
                } catch (e: IllegalArgumentException) {
                    loadError.postValue(true)
                } catch (e: ArithmeticException) {
                    loadError.postValue(true)
                }
            }
        }
    }

    override fun onCleared() {
        Cancellation.stopProcessing = true //Set flag to not continue processing on IO thread
        job.cancel()
    }
}
