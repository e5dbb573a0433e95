/*
 * Reacts to the calculator screen's observed values. The `kind` given at construction fixes which
 * branch handles each emitted value, and so how the value is cast and used. The outcomes drive the
 * fragment's adapter, toasts, help dialog, navigation to results and back handling. Several
 * branches write the triggering LiveData back to a neutral value, so that a repeated emission
 * fires again.
 */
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
import androidx.navigation.fragment.NavHostFragment

class CalculatorObserver(private val fragment: CalculatorFragment, private val kind: Int): Observer<Any?>
{
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(o: Any?)
    {
        // Kind 0 expects a row list, kind 2 an Int message code, and kinds 1, 3 and any other a
        // Boolean flag; a value of another type fails its cast.
        when (kind)
        {
            0 -> {
                (o as List<LoanExtra?>?)?.let {
                    fragment.adapter.submitList(it)
                }
            }
            1 -> {
                if (o as Boolean)
                {
                    fragment.adapter.notifyDataSetChanged()
                    // Reset to false so that the next true from an added row refreshes the list
                    // again.
                    fragment.viewModel.rowAddedLive.value = false
                }
            }
            // Each code maps to a string resource: for example, 2 shows toast_extra_date, 0 first
            // tries navigation, and any code other than 0, 1 or 2 returns without a toast.
            2 -> (o as Int?)?.let {
                val stringId: Int =
                when (it)
                {
                    0 -> {
                        fragment.viewModel.bundle?.let { response ->
                            fragment.activity?.let {
                                val im = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                // Hide the soft keyboard of whatever view holds focus before
                                // leaving the screen.
                                im.hideSoftInputFromWindow(it.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                            }
                            NavHostFragment.findNavController(fragment).navigate(R.id.action_calculatorFragment_to_resultsFragment, response)
                            // After navigating, periodTypeLive is cleared and the return skips the
                            // toast below.
                            fragment.viewModel.periodTypeLive.value = null
                            return
                        }
                        // Without results, spinnerq 1 or 2 picks a message; null or any other value
                        // shows nothing.
                        fragment.viewModel.loanLive.value?.spinnerq?.let { nan: Int ->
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
            // The help dialog is shown only for true, and only while the fragment has an activity.
            3 -> if ((o as Boolean) && fragment.activity != null)
                    with(AlertDialog.Builder(fragment.activity))
                    {
                        val view: View = LayoutInflater.from(fragment.activity).inflate(R.layout.dialog_help, null)
                        setView(view)
                        setPositiveButton(fragment.getString(R.string.ok), DialogInterface.OnClickListener { dialog, id ->  dialog.cancel() })
                        setOnCancelListener(CalculatorCancelListener(fragment))
                        show()
                    }
            else ->  o?.let {
                if (it as Boolean)
                {
                    (fragment.activity as MainActivity).isBackHandled = true
                    // isBackHandled is set and backButton is removed before onBackPressed is
                    // called, so both are in effect when that back press is processed.
                    fragment.backButton.remove()
                    fragment.requireActivity().onBackPressed()
                } else fragment.showToast(R.string.data_saved)
                // Clear saveDoneLive so that a later save result arrives as a new change.
                fragment.viewModel.saveDoneLive.value = null
            }
        }
    }
}
