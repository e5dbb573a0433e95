package app.loan.calculator

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import com.zenbemex.loancalculator.MainActivity
import com.zenbemex.loancalculator.R
import com.zenbemex.loancalculator.calculator.CalculatorFragment
import ui.helpers.NavigationHelper

/**
 * kind picks the branch: 0 row list, 1 change flag, 2 calculation code, 3 help flag, any other
 * value the save result.
 */
class CalculatorObserver(private val fragment: CalculatorFragment, private val kind: Int): Observer<Any?>
{
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(o: Any?)
    {
        when (kind)
        {
            0 -> {
                (o as List<RowItem?>?)?.let {
                    fragment.adapter.f(it)
                }
            }
            1 -> {
                // Value must be a non-null Boolean here or the cast throws.
                if (o as Boolean)
                {
                    fragment.adapter.c()
                    fragment.viewModel.listChanged.k(false)
                }
            }
            2 -> (o as Int?)?.let {
                val stringId: Int =
                when (it)
                {
                    // Code 0 with results navigates and returns early, so no toast is shown.
                    0 -> {
                        fragment.viewModel.results?.let { response ->
                            fragment.f()?.let {
                                val im = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                im.hideSoftInputFromWindow(it.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                            }
                            NavigationHelper.findNavController(fragment).l(R.id.action_calculatorFragment_to_resultsFragment, response)
                            fragment.viewModel.calculationEvent.k(null)
                            return
                        }
                        // Without results, nanType 1 or 2 picks a message; null or any other value
                        // shows nothing.
                        fragment.viewModel.loanLive.d()?.nanType?.let { nan: Int ->
                            when (nan)
                            {
                                1 -> R.string.toast_NaN
                                2 -> R.string.toast_NaN2
                                else -> return
                            }
                        }?: return
                    }
                    1 -> R.string.toast
                    2 ->  R.string.toast_extra_date
                    else -> return
                }
                fragment.showToast(stringId)
            }
            3 -> if ((o as Boolean) && fragment.f() != null)
                    with(AlertDialog.Builder(fragment.f()))
                    {
                        val view: View = LayoutInflater.from(fragment.f()).inflate(R.layout.dialog_help, null)
                        setView(view)
                        setPositiveButton(fragment.r(R.string.ok), DialogInterface.OnClickListener { dialog, id ->  dialog.cancel() })
                        // dialog.cancel() from the OK button also fires this cancel listener.
                        setOnCancelListener(CalculatorCancelListener(fragment))
                        show()
                    }
            else ->  o?.let {
                if (it as Boolean)
                {
                    (fragment.f() as MainActivity).isBackHandled = true
                    fragment.backButton.b()
                    fragment.S().onBackPressed()
                } else fragment.showToast(R.string.data_saved)
                fragment.viewModel.saveEvent.k(null)
            }
        }
    }
}
