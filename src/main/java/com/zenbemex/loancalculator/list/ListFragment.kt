/*
 * Builds the saved-loans list screen: it inflates a data-bound layout, connects the toolbar to
 * navigation and shows loans in a grid whose column count grows with screen width. The view model
 * comes lazily from a factory that wraps the database DAO, so the database is first opened when
 * onCreateView reads viewModel. A card click writes that loan's id into selectedLoanId, and the
 * second card callback opens a popup menu for that loan. Once the view exists, a snackbar appears
 * if the host activity set isBackHandled, and the flag is then cleared.
 */
package com.zenbemex.loancalculator.list

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ListBindingBase
import app.list.LoanCardHandler
import app.list.LoanListAdapter
import app.list.LoanListViewModel
import app.list.LoanListViewModelFactory
import app.list.LoanMenuListener
import app.list.LoanObserver
import app.list.StateWrapper
import com.zenbemex.loancalculator.MainActivity
import com.zenbemex.loancalculator.R
import com.zenbemex.loancalculator.database.SavedLoansDatabase
import com.google.android.material.snackbar.Snackbar

class ListFragment : Fragment() {

    lateinit var adapter: LoanListAdapter
    /**
     * requireNotNull throws if the fragment has no activity, so this must first be read while
     * attached, which onCreateView guarantees.
     */
    private val application by lazy { requireNotNull(activity).application }
    private val dao by lazy {
        SavedLoansDatabase.companion.getDatabase(application).loanDao()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    private val repository by lazy { LoanListViewModelFactory(dao) }
    val viewModel: LoanListViewModel by lazy {
        // Scoping to the fragment keeps the same view model across configuration changes, so its
        // LiveData outlives each view.
        ViewModelProviders.of(this, repository).get(
            LoanListViewModel::class.java
        )
    }

    lateinit var binding: ListBindingBase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // attachToRoot is false because the fragment container adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list, container, false)
        binding.viewModel = viewModel

        val navController = NavHostFragment.findNavController(this)
        val appBarConfiguration = AppBarConfiguration.Builder(
            hashSetOf(navController.graph.startDestination)
        ).setFallbackOnNavigateUpListener(StateWrapper(
            {
                false
            }, 0)
        ).build()
        NavigationUI.setupWithNavController(binding.toolbar, navController, appBarConfiguration)


        // Without a lifecycle owner, LiveData expressions in the layout would not refresh.
        binding.lifecycleOwner = this

        viewModel.selectedLoanId.observe(viewLifecycleOwner, LoanObserver(this, 0))

        // If there is no activity, outMetrics keeps a width of zero and the grid falls back to one
        // column.
        val display = activity?.windowManager?.defaultDisplay
        val outMetrics = DisplayMetrics()
        display?.getMetrics(outMetrics)
        // Example: 1080 px at density 2.625 is about 411 dp, giving 0 + 1 = 1 column; 2560 px at
        // density 2.0 is 1280 dp, giving 2 + 1 = 3 columns.
        val density = resources.displayMetrics.density
        // One more column for every full 500dp of screen width
        val columns: Int =
            (outMetrics.widthPixels / density / 500).toInt() + 1

        val recyclerLayoutManager =
            GridLayoutManager(activity, columns)
        binding.recyclerView.layoutManager =
            recyclerLayoutManager
        // The first callback receives a loan id; the second receives the loan and the card view
        // that anchors the popup.
        adapter = LoanListAdapter(LoanCardHandler({
            viewModel.selectedLoanId.value = it
        }, { savedLoan, view ->
            val popupMenu = PopupMenu(view.context, view)
            popupMenu.inflate(R.menu.card_menu)
            popupMenu.setOnMenuItemClickListener(LoanMenuListener(this@ListFragment, savedLoan))
            popupMenu.show()
        }))
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
        viewModel.loans.observe(viewLifecycleOwner, LoanObserver(this, 1))



        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws if the host is not MainActivity.
        if ((activity as MainActivity).isBackHandled)
            Snackbar.make(binding.coordinatorLayout, R.string.data_saved, Snackbar.LENGTH_SHORT)
                .show()
        (activity as MainActivity).isBackHandled = false


    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
