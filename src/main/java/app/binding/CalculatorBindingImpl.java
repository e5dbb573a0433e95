/*
 * Keeps the loan calculator screen and a CalculatorViewModel in step in both directions. The
 * constructor, setViewModel and onFieldChange (when the observed loanLive emits) raise bits in
 * dirtyFlags. executeBindings() takes and clears that mask, copies the current SavedLoan into the
 * text inputs, radio buttons and spinners, and picks visibilities from its spinnerq value. In the
 * other direction, each input gets a handler carrying a source id, and handleIntChange,
 * setTextValue and handleClick switch on that id to pass edits, selections and clicks to the view
 * model. After its initializer, the mask changes only inside synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbemex.loancalculator.R;
import com.google.android.material.textfield.TextInputLayout;

import databinding.adapters.BindingAdapter;
import databinding.adapters.CheckedBindingAdapter;
import databinding.adapters.VisibilityBindingAdapter;
import listener.ClickHandler;
import listener.SelectionHandler;
import listener.TextChangeHandler;
import app.loan.SavedLoan;
import app.loan.calculator.CalculatorViewModel;

/**
 * The class is its own text, click and selection callback, so all twelve handlers built in the
 * constructor call back into this instance. Each callback reads the current viewModel field when
 * the event happens.
 */
public final class CalculatorBindingImpl extends CalculatorBindingBase implements TextChangeHandler.TextCallback, ClickHandler.ClickCallback, SelectionHandler.SelectionCallback {

    /**
     * Maps layout ids to the slot each view takes in the array mapBindings returns. For example,
     * R.id.toolbar_calculator goes to slot 19, which the constructor casts to Toolbar, and
     * R.id.listExtra goes to slot 28, cast to RecyclerView.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static{
        VIEW_IDS.put(R.id.toolbar_calculator, 19);
        VIEW_IDS.put(R.id.card_view, 20);
        VIEW_IDS.put(R.id.constraintLayout, 21);
        VIEW_IDS.put(R.id.textView2, 22);
        VIEW_IDS.put(R.id.image3, 23);
        VIEW_IDS.put(R.id.textInputLayout3, 24);
        VIEW_IDS.put(R.id.image5, 25);
        VIEW_IDS.put(R.id.textInputLayout5, 26);
        VIEW_IDS.put(R.id.radioG, 27);
        VIEW_IDS.put(R.id.listExtra, 28);
        VIEW_IDS.put(R.id.loan_payment, 29);
    }

    /**
     * Read from slots 17 and 18 of the bindings array; their click handlers are attached in
     * executeBindings().
     */
    public final Button addRowButton;
    public final Button calculateButton;

    /**
     * Each handler is built once in the constructor and handed to its view only in the 0x4 block
     * of executeBindings(), so later view model swaps reuse the same handlers.
     */
    public final TextChangeHandler paymentChangedHandler;
    public final ClickHandler addRowClickHandler;
    public final TextChangeHandler dateChangedHandler;
    public final TextChangeHandler periodChangedHandler;
    public final ClickHandler calculateClickHandler;
    public final TextChangeHandler interestChangedHandler;
    public final SelectionHandler typeSelectedHandler;
    public final ClickHandler yearlyClickHandler;
    public final ClickHandler monthlyClickHandler;
    public final TextChangeHandler amountChangedHandler;
    public final ClickHandler resultClickHandler;
    public final SelectionHandler frequencySelectedHandler;


    /**
     * Pending-change mask: 0x1 means loanLive emitted, 0x2 means the view model was replaced, and
     * 0x4 means the first pass. The -1 initializer is replaced by 0x4 in the constructor before
     * the first rebind is requested.
     */
    public long dirtyFlags = -1L;

    public CalculatorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 30-slot array, indices 0 to 29, which the private constructor casts
        // slot by slot; a view of another type in a slot fails there with ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, VIEW_IDS));
    }
    private CalculatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatEditText) bindings[4]
            , (AppCompatEditText) bindings[7]
            , (CoordinatorLayout) bindings[0]
            , (AppCompatEditText) bindings[13]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[9]
            , (ImageView) bindings[16]
            , (AppCompatEditText) bindings[8]
            , (RecyclerView) bindings[28]
            , (AppCompatEditText) bindings[11]
            , (RadioButton) bindings[14]
            , (RadioButton) bindings[15]
            , (Spinner) bindings[12]
            , (Spinner) bindings[1]
            , (TextInputLayout) bindings[3]
            , (TextInputLayout) bindings[6]
            , (TextInputLayout) bindings[10]
            , (Toolbar) bindings[19]
            );
        // Clears the tag on every view taken from the array. The root then gets this binding under
        // R.id.dataBinding, which is where a binding is later looked up from its root view.
        this.amount.setTag(null);
        this.extraAmount.setTag(null);
        this.coordinatorLayoutCalculator.setTag(null);
        this.period.setTag(null);
        this.image3.setTag(null);
        this.image5.setTag(null);
        this.paymentClear.setTag(null);
        this.resultIcon.setTag(null);
        this.ratePeriod.setTag(null);
        this.addRowButton = (Button) bindings[17];
        this.addRowButton.setTag(null);
        this.calculateButton = (Button) bindings[18];
        this.calculateButton.setTag(null);
        this.rate.setTag(null);
        this.monthly.setTag(null);
        this.yearly.setTag(null);
        this.spinnerFrequency.setTag(null);
        this.spinnerType.setTag(null);
        this.textInputLayout3.setTag(null);
        this.textInputLayout5.setTag(null);
        this.textInputLayout6.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The second argument is the source id that setTextValue, handleIntChange or handleClick
        // switches on.
        paymentChangedHandler = new TextChangeHandler(this, 3);
        addRowClickHandler = new ClickHandler(this, 11);
        dateChangedHandler = new TextChangeHandler(this, 7);
        periodChangedHandler = new TextChangeHandler(this, 4);
        calculateClickHandler = new ClickHandler(this, 12);
        interestChangedHandler = new TextChangeHandler(this, 5);
        typeSelectedHandler = new SelectionHandler(this, 1);
        yearlyClickHandler = new ClickHandler(this, 9);
        monthlyClickHandler = new ClickHandler(this, 8);
        amountChangedHandler = new TextChangeHandler(this, 2);
        resultClickHandler = new ClickHandler(this, 10);
        frequencySelectedHandler = new SelectionHandler(this, 6);
        // 0x4 marks the first pass: executeBindings() then fills the views, since 0x4 falls inside
        // the 0x7 test, and also attaches every handler in its 0x4 block. Only this constructor
        // sets 0x4.
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // Schedules the first pass rather than running executeBindings() from inside the
        // constructor.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads the mask under the same lock executeBindings() uses to take and clear it, so true
        // means a change not yet written to the views.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the loanLive LiveData registered in executeBindings(). Any change to
                // it marks the views that depend on the loan as dirty.
                return onChangeViewModelLoanLive((LiveData<SavedLoan>) object, fieldId);
        }
        // Local ids other than 0 are not observed here, so they report no change.
        return false;
    }
    private boolean onChangeViewModelLoanLive(LiveData<SavedLoan> ViewModelLoanLive, int fieldId) {
        // Only fieldId 0 sets 0x1 and returns true; any other id leaves the mask unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(CalculatorViewModel ViewModel) {
        // A new view model sets 0x2, which makes executeBindings() fetch loanLive again and re-register it.
        // Listeners are not attached again, because 0x4 is not set.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Copies the mask and clears the field in one locked step, so a change arriving while
        // views are updated sets a fresh bit instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            String loanInterest = null;
            String loanAmount = null;
            Integer loanRadio = null;
            String loanPeriod = null;
            int visibil = 0;
            int visibilmain = 0;
            int visibility = 0;
            String loanDate = null;
            Integer loanSpinnerQ = null;
            boolean radioChek2 = false;
            int visibilRadio = 0;
            boolean radioChek = false;
            Integer loanSpinner = null;
            int loanSpinnerQGetViewDataBindingInteger2 = 0;
            int loanSpinnerGetViewDataBindingInteger1 = 0;
            SavedLoan viewModelLoanLive = null;
            LiveData<SavedLoan> viewModelLoanLive1 = null;
            String loanPayment = null;
            // Reading viewModel once into a local keeps the whole pass on one instance even if
            // setViewModel runs meanwhile.
            CalculatorViewModel viewModel = this.viewModel;

        // Any of 0x1, 0x2 or 0x4 recomputes every value, and the same test below writes them all
        // back; nothing is updated field by field.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    viewModelLoanLive1 = viewModel.getLoanLive();
                }
                // Registers the current loanLive under local id 0, the id onFieldChange routes, on
                // every pass. A view model with a different LiveData is therefore followed from
                // then on; with no view model, null is passed.
                updateLiveDataRegistration(0, viewModelLoanLive1);


                if (viewModelLoanLive1 != null) {
                    viewModelLoanLive = viewModelLoanLive1.getValue();
                }

                // If there is no view model, no LiveData or no loan value yet, every String and
                // Integer here stays null, and the defaults from safeUnbox below apply.
                if (viewModelLoanLive != null) {
                    loanPeriod = viewModelLoanLive.period;
                    loanAmount = viewModelLoanLive.amount;
                    loanRadio = viewModelLoanLive.radio;
                    loanInterest = viewModelLoanLive.interest;
                    loanSpinnerQ = viewModelLoanLive.spinnerq;
                    loanSpinner = viewModelLoanLive.spinner;
                    loanDate = viewModelLoanLive.date;
                    loanPayment = viewModelLoanLive.payment;
                }


            // A null Integer unboxes here to 0. With no loan loaded, the spinners select item 0,
            // monthly is checked and yearly is unchecked.
            int loanRadioViewDataBindingInteger11 = ViewDataBinding.safeUnbox(loanRadio);


            loanSpinnerQGetViewDataBindingInteger2 = ViewDataBinding.safeUnbox(loanSpinnerQ);


            loanSpinnerGetViewDataBindingInteger1 = ViewDataBinding.safeUnbox(loanSpinner);


            // Example: radio 1 gives radioChek2 true and radioChek false, checking yearly only;
            // radio 0, 2 or null gives the reverse, checking monthly only.
            radioChek2 = loanRadioViewDataBindingInteger11 == 1 ? true : false;


            radioChek = loanRadioViewDataBindingInteger11 == 1 ? false : true;
            // spinnerQ selects which fields are shown. For example, 0 shows yearly and hides
            // the radio group, 1 hides the text input, and 2 hides the period spinner.
            boolean periodsIsTwo = (loanSpinnerQGetViewDataBindingInteger2 == 2 ? true : false);
            boolean periodsIsOne = (loanSpinnerQGetViewDataBindingInteger2 == 1 ? true : false);
            boolean periodsIsZero = (loanSpinnerQGetViewDataBindingInteger2 == 0 ? true : false);
                // These bits above 0x7 are recorded only in the local copy, after the field has
                // been cleared, so they never affect hasPendingBindings().
                if((dirtyFlags & 0x7L) != 0) {
                        if(periodsIsTwo) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                }
                if((dirtyFlags & 0x7L) != 0) {
                        if(periodsIsOne) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                }
                if((dirtyFlags & 0x7L) != 0) {
                        if(periodsIsZero) {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x200L;
                        }
                }
            // Example: spinnerq 1 gives visibilmain GONE, visibil GONE, visibility VISIBLE and
            // visibilRadio VISIBLE, so yearly, image3 and textInputLayout3 are hidden. A value
            // outside 0 to 2, such as 3, leaves all three tests false and hides only yearly.
            visibilmain = (periodsIsZero) ? View.VISIBLE : View.GONE;
            visibil = (periodsIsOne) ? View.GONE : View.VISIBLE;
            visibility = (periodsIsTwo) ? View.GONE : View.VISIBLE;
            visibilRadio = (periodsIsZero) ? View.GONE : View.VISIBLE;
        }
        // On the first pass the text, check and selection values are written before the 0x4 block
        // below hands the handlers to the views. This initial fill therefore happens while none of
        // this binding's handlers are attached yet.
        if ((dirtyFlags & 0x7L) != 0) {
                    BindingAdapter.setTextIfChanged(this.amount, loanAmount);
                    BindingAdapter.setTextIfChanged(this.extraAmount, loanPayment);
                    BindingAdapter.setTextIfChanged(this.period, loanDate);
                    this.image3.setVisibility(visibil);
                    this.image5.setVisibility(visibilRadio);
                    this.paymentClear.setVisibility(visibility);
                    BindingAdapter.setTextIfChanged(this.ratePeriod, loanPeriod);
                    BindingAdapter.setTextIfChanged(this.rate, loanInterest);
                    CheckedBindingAdapter.setCheckedIfChanged(this.monthly, radioChek);
                    // Yearly is hidden unless spinnerq is 0, but its checked state is still set
                    // from radio.
                    this.yearly.setVisibility(visibilmain);
                    CheckedBindingAdapter.setCheckedIfChanged(this.yearly, radioChek2);
                    this.spinnerFrequency.setVisibility(visibility);
                    // spinnerFrequency takes loan.spinner and spinnerType takes loan.spinnerq, the
                    // same value that drives the visibilities above.
                    VisibilityBindingAdapter.setSelectedPosition(this.spinnerFrequency, loanSpinnerGetViewDataBindingInteger1);
                    VisibilityBindingAdapter.setSelectedPosition(this.spinnerType, loanSpinnerQGetViewDataBindingInteger2);
                    this.textInputLayout3.setVisibility(visibil);
                    this.textInputLayout5.setVisibility(visibilRadio);
                    this.textInputLayout6.setVisibility(visibility);
            }
        // Attaches each listener and text watcher once per binding. A later view model still
        // receives the events, because each callback method reads the viewModel field when it
        // runs.
        if ((dirtyFlags & 0x4L) != 0) {
                    BindingAdapter.setTextWatcher(this.amount, this.amountChangedHandler);
                    BindingAdapter.setTextWatcher(this.extraAmount, this.paymentChangedHandler);
                    BindingAdapter.setTextWatcher(this.period, this.dateChangedHandler);
                    this.resultIcon.setOnClickListener(this.resultClickHandler);
                    BindingAdapter.setTextWatcher(this.ratePeriod, this.periodChangedHandler);
                    this.addRowButton.setOnClickListener(this.addRowClickHandler);
                    this.calculateButton.setOnClickListener(this.calculateClickHandler);
                    BindingAdapter.setTextWatcher(this.rate, this.interestChangedHandler);
                    this.monthly.setOnClickListener(this.monthlyClickHandler);
                    this.yearly.setOnClickListener(this.yearlyClickHandler);
                    VisibilityBindingAdapter.setOnItemSelected(this.spinnerFrequency, this.frequencySelectedHandler);
                    VisibilityBindingAdapter.setOnItemSelected(this.spinnerType, this.typeSelectedHandler);
            }
    }

    @Override
    public void handleIntChange(int sourceId, int callbackArg) {
        // Routes spinner selections, with callbackArg as the selected position: id 1 comes from
        // spinnerType and id 6 from spinnerFrequency. With no view model the selection is dropped.
        switch (sourceId) {
            case 1: {
                app.loan.calculator.CalculatorViewModel viewModel1 = viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setSpinner((int)(callbackArg));
                }
                break;
            }
            case 6: {
                app.loan.calculator.CalculatorViewModel viewModel2 = viewModel;
                boolean viewModelJavaLangObjectNull1 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull1) {
                    // The position goes straight into the current SavedLoan's spinner field. As
                    // setValue is not called, observers of loanLive, this binding included, get no
                    // notification.
                    app.loan.SavedLoan viewModelGetLoanLiveD = viewModel.getLoanLive().getValue();
                    boolean viewModelLoanLiveJavaLangObjectNull = (viewModelGetLoanLiveD) != (null);
                    if (viewModelLoanLiveJavaLangObjectNull) {
                            viewModelGetLoanLiveD.spinner = (int)(callbackArg);
                    }
                }
                break;
            }
        }
    }
    @Override
    public void setTextValue(int sourceId, CharSequence cs) {
        // Routes text edits to the view model by source id and ignores them when no view model is
        // set. Id 7 comes from the view named period and calls setDate, and id 4 comes from
        // ratePeriod and calls setPeriod. This is the same pairing executeBindings() uses when it
        // fills period from loan.date and ratePeriod from loan.period.
        switch (sourceId) {
            case 4: {
                app.loan.calculator.CalculatorViewModel viewModel1 = viewModel;
                boolean viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel.setPeriod((java.lang.CharSequence)(cs));
                }
                break;
            }
            case 3: {
                app.loan.calculator.CalculatorViewModel viewModel2 = viewModel;
                boolean viewModelJavaLangObjectNull2 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel.setPayment((java.lang.CharSequence)(cs));
                }
                break;
            }
            case 2: {
                app.loan.calculator.CalculatorViewModel viewModel3 = viewModel;
                boolean viewModelJavaLangObjectNull3 = (viewModel3) != (null);
                if (viewModelJavaLangObjectNull3) {
                    viewModel.setAmount((java.lang.CharSequence)(cs));
                }
                break;
            }
            case 5: {
                app.loan.calculator.CalculatorViewModel viewModel4 = viewModel;
                boolean viewModelJavaLangObjectNull4 = (viewModel4) != (null);
                if (viewModelJavaLangObjectNull4) {
                    viewModel.setInterest((java.lang.CharSequence)(cs));
                }
                break;
            }
            case 7: {
                app.loan.calculator.CalculatorViewModel viewModel5 = viewModel;
                boolean viewModelJavaLangObjectNull5 = (viewModel5) != (null);
                if (viewModelJavaLangObjectNull5) {
                    viewModel.setDate((java.lang.CharSequence)(cs));
                }
                break;
            }
        }
    }
    @Override
    public void handleClick(int sourceId, View callbackArg_0) {
        // Routes clicks by source id. Ids 8 and 9 come from monthly and yearly and set radio to 0
        // and 1, the values executeBindings() reads back into the checked states. Id 10 is
        // resultIcon, 11 is addRowButton and 12 is calculateButton.
        switch (sourceId) {
            case 8: {
                app.loan.calculator.CalculatorViewModel viewModel1 = viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setRadio(0);
                }
                break;
            }
            case 9: {
                app.loan.calculator.CalculatorViewModel viewModel2 = viewModel;
                boolean viewModelJavaLangObjectNull1 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel.setRadio(1);
                }
                break;
            }
            case 10: {
                app.loan.calculator.CalculatorViewModel viewModel3 = viewModel;
                boolean viewModelJavaLangObjectNull2 = (viewModel3) != (null);
                if (viewModelJavaLangObjectNull2) {
                    // LiveData dispatches every setValue, so tapping again posts TRUE again even
                    // when the value is already TRUE.
                    viewModel.getResultLive().setValue(Boolean.TRUE);
                }
                break;
            }
            case 11: {
                app.loan.calculator.CalculatorViewModel viewModel4 = viewModel;
                boolean viewModelJavaLangObjectNull3 = (viewModel4) != (null);
                if (viewModelJavaLangObjectNull3) {
                    viewModel.addRow();
                }
                break;
            }
            case 12: {
                app.loan.calculator.CalculatorViewModel viewModel5 = viewModel;
                boolean viewModelJavaLangObjectNull4 = (viewModel5) != (null);
                if (viewModelJavaLangObjectNull4) {
                    // The outcome, or 0 when one of the two caught exceptions is thrown, is posted
                    // to periodTypeLive. Any other exception from computeResult() propagates out
                    // of the click.
                    androidx.lifecycle.MutableLiveData<Integer> periodTypeLive = viewModel.getPeriodTypeLive();
                    Integer result;
                    // unparsable or missing input falls back to 0
                    try {
                        result = viewModel.computeResult();
                    } catch (NullPointerException | NumberFormatException e) {
                        result = 0;
                    }
                    periodTypeLive.setValue(result);
                }
                break;
            }
        }
    }
}
