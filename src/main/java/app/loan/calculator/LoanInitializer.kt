/*
 * Runs the blocking loan load on the IO dispatcher, suspending the caller until it finishes.
 */
package app.loan.calculator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoanInitializer(private val viewModel: CalculatorViewModel)
{
    suspend operator fun invoke()
    {
        withContext(Dispatchers.IO) { LoanListLoader(viewModel)() }
    }
}
