/*
 * Forwards each click to the calculator fragment's EditText handler; it must be attached only to
 * EditText views, or the cast fails.
 */
package app.loan.calculator

import android.view.View
import android.widget.EditText
import com.zenbemex.loancalculator.calculator.CalculatorFragment

class EditTextClickListener(private val fragment: CalculatorFragment): View.OnClickListener
{
    override fun onClick(view: View?)
    {
        fragment.onEditTextClick(view as EditText)
    }
}
