package app.loan.calculator

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.loan.SavedLoan
import app.loan.SavedLoanDao
import app.loan2.LoanDateCalculator
import app.util.Cancellation
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.ln
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel de la calculadora.
 */
class CalculatorViewModel(
    val database: SavedLoanDao,
    val loanId: Int,
    private val name: String,
    private val date: String
) : ViewModel() {

    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job) // Scope en el hilo principal
    lateinit var savedLoan : SavedLoan
    var bundle : Bundle? = null
    // ---------------------------
    val loanLive = MutableLiveData<SavedLoan?>()
    val rowsLive = MutableLiveData<MutableList<LoanExtra>>()
    val periodTypeLive = MutableLiveData<Int>()
    val saveDoneLive = MutableLiveData<Boolean>()
    val rowAddedLive = MutableLiveData<Boolean>()
    val resultLive = MutableLiveData<Boolean>()
    private var decimalSeparator = '.'
    private var groupingSeparator = ','

    override fun onCleared() {
        job.cancel()
    }

    // ============================================================
    // INICIALIZACIÓN
    // ============================================================

    fun createLoan() : SavedLoan {
        // Préstamo nuevo vacío con la fecha y el nombre dados
        return SavedLoan(null, "", "", 0, date, "", 0, "", "", "", "", "", name, 0, "")
    }

    // ============================================================
    // MANEJO DE FILAS
    // ============================================================

    fun addRow() {
        val rows = rowsLive.value
        rows?.add(
            LoanExtra("", "", false, 0, 0)
        )
        // When rowsLive has no value, nothing is added, but rowAddedLive is still set.
        rowsLive.value = rows
        rowAddedLive.value = true
    }

    fun setSpinner(value: Int) {
        // The radio value is reset only when leaving case 0.
        if (value != 0) {
            // Fuera del caso 0 reinicio el radio
            loanLive.value?.radio = 0
        }
        loanLive.value?.spinnerq = value
        // Informo

        loanLive.value = loanLive.value
    }

    // ============================================================
    // CÁLCULOS
    // ============================================================

    private fun calculateValue(caseValue: Int, basicVal1: Double, basicVal2: Double, basicVal3: Double) : String {
        val x:String
        when (caseValue) {
            1 -> { // Case AMOUNT: y * (1 - (1 + i/1200)^-n) / (i/1200)
                val fmr: NumberFormat = java.text.DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH))
                // Present value of an annuity: basicVal1 = months n, basicVal2 = monthly payment
                // y, basicVal3 = annual rate in percent, divided by 1200 to get the monthly
                // fraction. Example: y=100, i=12, n=12 gives about 1125.51. A zero rate divides by
                // zero, and the text that comes out is caught below or gives "".
                x = fmr.format(basicVal2 * (1 - Math.pow((1 + basicVal3/1200), -basicVal1)) / (basicVal3/1200))
                return try {
                    // A formatted value of zero counts as no result, so the caller returns 0
                    // without building a bundle.
                    if (x.toDouble() == 0.0) {
                        ""
                    } else {
                        x
                    }
                } catch (e: NumberFormatException) {
                    ""
                }
            }
            2 -> { // Case PERIOD: n = ln(y / (y - C*i/1200)) / ln(1 + i/1200)
                // The pattern "#" rounds to whole months and uses the default locale, so a
                // non-numeric result fails toInt and is treated as no result.
                val fmr: NumberFormat = java.text.DecimalFormat("#")
                // Months needed to repay amount C at payment y. If the payment does not exceed the
                // monthly interest (y <= C*i/1200), the log argument is negative or infinite, the
                // text does not parse, and the method returns "".
                x = fmr.format(ln(basicVal2 / (basicVal2 - basicVal1*basicVal3/1200)) / (ln(1 + basicVal3/1200)))
                return try {
                    if (x.toInt() != 0) {
                        x
                    } else {
                        ""
                    }
                } catch (e: NumberFormatException) {
                    return ""
                }
            }
            else -> return ""
        }
    }

    /**
     * Returns 1 when a required field or row value is blank or zero, 2 when a row date is before
     * the loan date, and 0 otherwise. On 0, bundle holds the arguments, or null if the formula
     * gave no usable value.
     */
    fun computeResult() : Int {
        // 1 = vacío, 2= fecha erronea
        val loan = loanLive.value ?: return 1
        // Valido si puedo realizar el cálculo

        when (loan.spinnerq ?: 0) {
            // spinnerQ picks the unknown value: 0 needs amount, 1 computes amount from payment, 2
            // computes period from amount and payment. Other values skip validation.
            0 -> if (isEmptyValue(loan.amount) || isEmptyValue(loan.interest) || isEmptyValue(loan.period) || loan.date == null || loan.date == "") {
                // CASE IN BLANCK
                return 1
            }
            1 -> if (isEmptyValue(loan.payment) || isEmptyValue(loan.interest) || isEmptyValue(loan.period) || loan.date == null || loan.date == "") {
                // CASE IN BLANCK
                return 1
            }
            2 -> if (isEmptyValue(loan.amount) || isEmptyValue(loan.payment) || isEmptyValue(loan.interest) || loan.date == null || loan.date == "") {
                // CASE IN BLANCK
                return 1
            }
        }

        // Bucle para comprobar si hay campos vacios
        val rows = rowsLive.value ?: return 1
        for (row in rows) {
            if (isEmptyValue(row.amount2) || row.date2 == "" || row.date2 == null) {
                return 1
            }

            // An extra row may not be dated before the loan start date.
            if (LoanDateCalculator().isBefore(row.date2.toString(), loan.date.toString())) {
                return 2
            }
        }

        val args = Bundle()

        when (loan.spinnerq ?: 0) {
            0 -> {
                // Guardo amount
                args.putString("amount", normalizeNumber(loan.amount!!))
                // remember period
                if (loan.spinner == 0) {
                    args.putString("period", loan.period)
                } else if (loan.spinner == 1) {
                    // toInt throws on decimal text. A null period gives the string "null".
                    args.putString("period", (loan.period?.toInt()?.times(12)).toString())
                }
            }
            1 -> {
                // Calculo amount
                // Comprobar spinner period correcto
                var x:String
                if (loan.spinner == 0) {
                    x = calculateValue(1, loan.period!!.toDouble(), normalizeNumber(loan.payment!!).toDouble(), normalizeNumber(loan.interest!!).toDouble())
                    if (x == "") {
                        // Clearing bundle tells the caller that there is no result, even though
                        // the return code is 0.
                        bundle = null
                        return 0
                    } else {
                        args.putString("amount", x)
                        args.putString("period", loan.period)
                    }
                } else if (loan.spinner == 1) {
                    x = calculateValue(1, normalizeNumber(loan.period!!).toDouble() * 12, normalizeNumber(loan.payment!!).toDouble(), normalizeNumber(loan.interest!!).toDouble())
                    if (x == "") {
                        bundle = null
                        return 0
                    } else {
                        args.putString("amount", x)
                        args.putString("period", (loan.period?.toInt()?.times(12)).toString())
                    }
                }
            }
            2 -> {
                // Calculo period
                // REMEMBER AMOUNT
                args.putString("amount", normalizeNumber(loan.amount!!))

                val basicVal = calculateValue(2, normalizeNumber(loan.amount!!).toDouble(), normalizeNumber(loan.payment!!).toDouble(), normalizeNumber(loan.interest!!).toDouble())
                if (basicVal == "") {
                    bundle = null
                    return 0
                    }
                args.putString("period", basicVal)
                 }
        }
        // If everything is okay -> Guardo interest
        args.putString("interest", normalizeNumber(loan.interest!!))
        // Guardo fecha y spinner y radio
        args.putString("date", loan.date)
        args.putInt("spinnerQ", loan.spinnerq ?: 0)
        args.putInt("radio", loan.radio ?: 0)
        // Guardo valores previos
        args.putString("amount_text", loan.amount)
        args.putString("payment_text", loan.payment)
        args.putString("interest_text", loan.interest)
        args.putString("period_text", loan.period)
        args.putInt("spinner", loan.spinner ?: 0)
        // Guardo las listas
        // Inicio las listas que voy a meter en Args
        val listAmount = ArrayList<String>()
        val listDate = ArrayList<String>()
        val listSelected = ArrayList<Int>()
        val listPayment = ArrayList<Int>()

        // initialize and fill
        for (row in rows) {
            row.amount2?.let { listAmount.add(normalizeNumber(it)) }
            row.date2?.let { listDate.add(it) }
            row.spinner2?.let { listSelected.add(it) }
            row.radio2?.let { listPayment.add(it) }
        }
        // Actualizo en global args con las listas
        args.putStringArrayList("listAmount", listAmount)
        args.putStringArrayList("listDate", listDate)
        args.putIntegerArrayList("listSpinner", listSelected)
        args.putIntegerArrayList("listRadio", listPayment)

        bundle = args
        // Si el cálculo es correcto, código 0
        return 0

    }

    // Validador Nulo
    private fun isEmptyValue(value: String?) : Boolean {
        // A value that parses to zero counts as empty too, and so does text that does not parse,
        // such as a lone decimal mark.
        if (value == "" || value == null) {
            return true
        } else {
            // Cojo el valor numérico de value si no ha sido borrado
            val numberValue = normalizeNumber(value)
            return (numberValue.toDoubleOrNull() ?: 0.0) == 0.0
        }
    }

    // ============================================================
    // ACTUALIZACIÓN DE DATOS
    // ============================================================

    fun setAmount(s: CharSequence) {
        loanLive.value?.amount = s.toString()
    }

    fun setPayment(s: CharSequence) {
        loanLive.value?.payment = s.toString()
    }

    fun setInterest(s: CharSequence) {
        loanLive.value?.interest = s.toString()
    }

    fun setPeriod(s: CharSequence) {
        loanLive.value?.period = s.toString()
    }

    fun setDate(s: CharSequence) {
        val loan = loanLive.value
        loan?.date = s.toString()
    }


    fun setRadio(radio: Int) {
        loanLive.value?.radio = radio
    }

    fun setRowRadio(position: Int, spinnerValue: Int) {
        val rows = rowsLive.value
        val row = rows?.get(position)
        row?.radio2 = spinnerValue
    }


    /**
     * Takes out grouping marks first, then turns the decimal mark into '.', so "1,234.5" becomes
     * "1234.5" with the default separators.
     */
    internal fun normalizeNumber(number: String): String {
        // Replace the grouping separator
        var normalizedNumber = number.replace("" + groupingSeparator, "")
        // Replace decimal separator
        normalizedNumber = normalizedNumber.replace(decimalSeparator, '.')

        return normalizedNumber
    }

    fun hasUnsavedChanges(): Boolean {
        // Until a saved loan has loaded, savedLoan is unset and there is nothing to lose.
        if (!::savedLoan.isInitialized) return false
        val original = savedLoan
        val current = loanLive.value
        val rows = rowsLive.value
        // The rows are written into the current loan before comparing, so changes to the rows
        // count as unsaved. This changes the current loan in place.
        Cancellation.applyRows(current, rows, groupingSeparator)
        return original != current
    }
    // ============================================================
    // GUARDADO
    // ============================================================

    fun saveData(name: String, leave: Boolean) {

        scope.launch {
            withContext(Dispatchers.IO) {
                // ejecuta guardado de forma segura
                val loan = loanLive.value

                // The rows are merged before the null check. The LiveData values are read on the
                // IO thread.
                Cancellation.applyRows(loan, rowsLive.value, groupingSeparator)

                if (loan == null) return@withContext
                loan.name = name



                // A loan without _id has not been saved yet: the insert hands back its new key, so
                // the next save updates it.
                if (loan._id != null) {
                    database.update(loan)
                } else {
                    loan._id = database.insert(loan).toInt()
                }
                // Guardo una copia del préstamo guardado
                savedLoan = SavedLoan.copy(loan)

                if (leave) {
                    // postValue is needed because this runs off the main thread. The value tells
                    // observers whether to leave the screen after saving.
                    saveDoneLive.postValue(true)
                } else {
                    saveDoneLive.postValue(false)
                }

            }
        }
    }

}
