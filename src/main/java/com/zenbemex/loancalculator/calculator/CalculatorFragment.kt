/*
 * The fragment screen for editing a loan. It inflates the layout, binds a CalculatorViewModel that
 * is created lazily from the database DAO, the navigation argument id and today's date, and wires
 * the toolbar menu to the save and reset dialogs. It also sets up the extra-payment list and
 * observes five LiveData values through one observer class told apart by an index. When the view
 * model holds no loan yet, it either creates one or loads the stored one in a coroutine. A Back
 * callback asks about unsaved changes before leaving. The coroutine scope lives as long as the
 * fragment rather than its view.
 */
package com.zenbemex.loancalculator.calculator

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CalculatorBindingBase
import app.loan.SavedLoan
import app.loan.calculator.CalculatorClickListener
import app.loan.calculator.CalculatorDateSetListener
import app.loan.calculator.CalculatorFragmentArgs
import app.loan.calculator.CalculatorInputClickListener
import app.loan.calculator.CalculatorObserver
import app.loan.calculator.CalculatorViewModel
import app.loan.calculator.DialogClickListener
import app.loan.calculator.EditTextClickListener
import app.loan.calculator.LoanExtraAdapter
import app.loan.calculator.LoanInitializer
import app.loan.calculator.LoanViewModelFactory
import app.loan.calculator.MultiClickListener
import app.loan.calculator.SeparatorTextWatcher
import app.loan2.LoanDateCalculator
import com.zenbemex.loancalculator.R
import com.zenbemex.loancalculator.database.SavedLoansDatabase
import java.util.Calendar
import java.util.GregorianCalendar
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import listener.ItemClickListener

/**
 * The calculator: a new loan (id -1) or a saved one, its extra payments, and the save, leave,
 * reset and help dialogs.
 */
class CalculatorFragment : Fragment() {

    /** The separators that CalculatorViewModel reads numbers with. */
    private val decimalSeparator = '.'
    private val groupingSeparator = ','
    /**
     * MainScope runs on the main dispatcher and is cancelled only in onDestroy, so a load started
     * in onCreateView can outlive a view recreation.
     */
    private val scope = MainScope()

    /**
     * Lazy, so the arguments and context are read only once the fragment is attached.
     * ViewModelProviders keeps one view model per fragment, so the factory, with the date it was
     * given, is used only on first creation and survives rotation.
     */
    val viewModel: CalculatorViewModel by lazy {
        val id = CalculatorFragmentArgs.fromBundle(requireArguments()).id
        val dao = SavedLoansDatabase.companion.getDatabase(requireContext()).loanDao()
        val today = GregorianCalendar()
        val factory = LoanViewModelFactory(dao, id, "",
            formatDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)))
        ViewModelProviders.of(this, factory).get(CalculatorViewModel::class.java)
    }
    lateinit var binding: CalculatorBindingBase
    lateinit var adapter: LoanExtraAdapter
    lateinit var backButton: OnBackPressedCallback

    /** The date picker's last choice; month counts from 0 as in Calendar. */
    var year = 0
    var month = 0
    var day = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calculator, container, false)
        // Gives the binding a lifecycle so LiveData bound in the layout refreshes the views.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        val toolbar = binding.toolbarCalculator
        // This must come before the call below: setupWithNavController installs its own navigation
        // click listener, which the next line replaces.
        NavigationUI.setupWithNavController(toolbar, NavHostFragment.findNavController(this))
        // Up goes through MainActivity, which runs Back first, so unsaved changes are asked about.
        toolbar.setNavigationOnClickListener { (requireActivity() as AppCompatActivity).onSupportNavigateUp() }
        toolbar.inflateMenu(R.menu.calculator_menu)
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_save -> showSaveDialog(0)
                R.id.menu_reset -> AlertDialog.Builder(requireContext())
                    .setTitle(R.string.title_reset)
                    .setPositiveButton(R.string.yes, CalculatorClickListener(this, 0))
                    .setNegativeButton(R.string.no, DialogClickListener.NoOpOne)
                    .show()
            }
            // Returning true marks every menu click as handled, ids not matched above included.
            true
        }

        // Each of the three fields gets its own watcher instance with the same arguments.
        for (field in listOf(binding.amount, binding.extraAmount, binding.rate)) {
            field.addTextChangedListener(SeparatorTextWatcher(2, decimalSeparator, groupingSeparator))
        }
        binding.period.setOnClickListener(EditTextClickListener(this))

        // The list's row click casts the clicked view to EditText and opens the same date picker
        // as onEditTextClick, so a row view that is clicked must be an EditText.
        adapter = LoanExtraAdapter(ItemClickListener { onEditTextClick(it as EditText) },
            decimalSeparator, groupingSeparator, viewModel)
        binding.listExtra.layoutManager = LinearLayoutManager(requireContext())
        binding.listExtra.adapter = adapter

        // Indexes 0 to 4 tell the shared observer which value changed. Observing with
        // viewLifecycleOwner drops these observers when the view is destroyed, so a recreated view
        // does not get duplicates.
        viewModel.rowsLive.observe(viewLifecycleOwner, CalculatorObserver(this, 0))
        viewModel.rowAddedLive.observe(viewLifecycleOwner, CalculatorObserver(this, 1))
        viewModel.periodTypeLive.observe(viewLifecycleOwner, CalculatorObserver(this, 2))
        viewModel.resultLive.observe(viewLifecycleOwner, CalculatorObserver(this, 3))
        viewModel.saveDoneLive.observe(viewLifecycleOwner, CalculatorObserver(this, 4))

        // loanLive survives view recreation in the view model, so this setup runs only while it is
        // empty; otherwise a rotation would replace the loan being edited.
        if (viewModel.loanLive.value == null) {
            if (viewModel.loanId == -1) {
                val loan = viewModel.createLoan()
                viewModel.savedLoan = SavedLoan.copy(loan)
                viewModel.loanLive.value = loan
                viewModel.rowsLive.value = ArrayList()
            } else {
                // A stored loan is loaded by LoanInitializer in the fragment's main-thread scope.
                scope.launch { LoanInitializer(viewModel)() }
            }
        }

        // Enabled from the start, and registered below with viewLifecycleOwner, so it goes away
        // with the view.
        backButton = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.hasUnsavedChanges()) {
                    AlertDialog.Builder(requireContext())
                        .setTitle(R.string.title_back)
                        .setPositiveButton(R.string.yes) { _, _ -> showSaveDialog(1) }
                        .setNegativeButton(R.string.no, MultiClickListener(this, this@CalculatorFragment, 0))
                        .show()
                } else {
                    // The callback removes itself first; otherwise the following onBackPressed
                    // would dispatch straight back here instead of leaving.
                    remove()
                    requireActivity().onBackPressed()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backButton)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a loan load that is still running when the fragment goes away.
        scope.cancel()
    }

    /** Asks for the loan's name; mode 0 saves and stays, mode 1 saves and leaves. */
    private fun showSaveDialog(mode: Int) {
        // Inflated without a parent because the dialog hosts the view. The field starts with the
        // current loan name, or empty when there is no loan yet.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_text, null)
        val text: EditText = view.findViewById(R.id.dialog)
        text.setText(viewModel.loanLive.value?.name)
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.save)
            .setMessage(R.string.title_message)
            .setView(view)
            .setPositiveButton(R.string.yes, CalculatorInputClickListener(this, text, mode))
            .setNegativeButton(R.string.no, DialogClickListener.NoOpTwo)
            .show()
    }

    fun showToast(stringId: Int) {
        Toast.makeText(requireContext(), stringId, Toast.LENGTH_SHORT).show()
    }

    /** dd.MM.yyyy; month counts from 0 as the picker gives it. */
    fun formatDate(year: Int, month: Int, day: Int): String =
        LoanDateCalculator().formatDate(GregorianCalendar(year, month, day))

    /** Opens the date picker on the field's date, or on today when it has none. */
    fun onEditTextClick(editText: EditText) {
        val text = editText.text.toString()
        // The chosen date is kept in year, month and day before the picker opens.
        val date = if (text.isEmpty()) GregorianCalendar() else LoanDateCalculator().parseDate(text)
        year = date.get(Calendar.YEAR)
        month = date.get(Calendar.MONTH)
        day = date.get(Calendar.DAY_OF_MONTH)
        DatePickerDialog(requireContext(), CalculatorDateSetListener(editText, this), year, month, day)
            .show()
    }
}
