/*
 * Results screen. It inflates the layout and binds a ResultsViewModel built from the navigation
 * arguments and the default locale's separators. When loading succeeds, ResultsUpdateObserver
 * receives the screen width in dp, whether the layout lacks a view pager, and the child fragment
 * manager. A load error shows a toast and navigates up. calculateRate turns two amounts into a
 * percentage, reading decimals with the same locale symbols.
 */
package com.zenbemex.loancalculator.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.binding.TabsBindingBase
import app.loan2.PieChartFragment
import app.loan2.ResultsUpdateObserver
import app.loan2.ResultsViewModel
import app.loan2.ResultsViewModelFactory
import app.loan2.TableFragment
import com.zenbemex.loancalculator.R
import java.text.DecimalFormatSymbols

/**
 * The results of a calculation: the summary with its pie chart and the schedule, as two tabs or,
 * from 1000dp wide, side by side.
 */
class ResultsFragment : Fragment() {

    /**
     * One set of symbols per fragment, so the view model and calculateRate read numbers with the
     * same separators.
     */
    private val symbols = DecimalFormatSymbols.getInstance()
    val groupingSeparator: Char
        get() = symbols.groupingSeparator

    val viewModel: ResultsViewModel by lazy {
        val factory = ResultsViewModelFactory(requireArguments(), symbols.decimalSeparator, symbols.groupingSeparator)
        ViewModelProviders.of(this, factory).get(ResultsViewModel::class.java)
    }
    lateinit var binding: TabsBindingBase
    lateinit var loanData: PieChartFragment
    lateinit var resultsData: TableFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_results, container, false)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        val navController = NavHostFragment.findNavController(this)
        NavigationUI.setupWithNavController(binding.toolbar, navController)

        val widthDp = resources.configuration.screenWidthDp.toFloat()
        viewModel.loadSuccess.observe(viewLifecycleOwner,
            ResultsUpdateObserver(this, widthDp, binding.viewPager == null, childFragmentManager))
        viewModel.loadError.observe(viewLifecycleOwner, Observer {
            // Comparing with true also treats a null value as no error.
            if (it == true) {
                Toast.makeText(requireContext(), R.string.toast_error, Toast.LENGTH_SHORT).show()
                navController.navigateUp()
            }
        })
        return binding.root
    }

    /** a's share of a + b in percent, to two decimals; 0 when either is not a number. */
    fun calculateRate(a: String?, b: String?): Float {
        // Only the decimal separator is swapped for '.', so text that still holds grouping
        // separators does not parse. In an English locale "1,234.5" gives null here, and the
        // result is 0.
        val first = a?.replace(symbols.decimalSeparator, '.')?.toFloatOrNull() ?: return 0f
        val second = b?.replace(symbols.decimalSeparator, '.')?.toFloatOrNull() ?: return 0f
        // Guards the division when the sum is zero, as with 0 and 0 or 5 and -5.
        if (first + second == 0f) return 0f
        // Scaling by 10000, rounding and dividing by 100 keeps two decimals: a = 1 and b = 2 give
        // 0.3333 × 10000 = 3333.33, which rounds to 3333 and becomes 33.33.
        return Math.round(first / (first + second) * 10000) / 100f
    }
}
