/*
 * Holds the state of the saved-loan list screen: the DAO, a coroutine scope on the main dispatcher
 * tied to a supervisor job, the id of the loan picked for opening, and the live list of all loans,
 * read once from the DAO. The listeners launch coroutines on viewModelScope, and onCleared cancels
 * them all together by cancelling the job.
 */
package app.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.loan.SavedLoan;
import app.loan.SavedLoanDao;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class LoanListViewModel extends ViewModel {
    public final SavedLoanDao database;
    public Job viewModelJob;
    public final ContextScope viewModelScope;
    /**
     * selectedLoanId starts empty. LoanObserver navigates when it receives a non-null id and then
     * sets it back to null.
     */
    public final MutableLiveData<Integer> selectedLoanId;
    public final LiveData<List<SavedLoan>> loans;

    public LoanListViewModel(SavedLoanDao savedLoanDao) {
        super();
        Intrinsics.checkNotNullParameter(savedLoanDao, "database");
        this.database = savedLoanDao;
        // A supervisor job lets one child coroutine fail without cancelling its siblings or the
        // scope.
        var job = SupervisorKt.SupervisorJob(null);
        this.viewModelJob = (Job) job;
        this.viewModelScope = (ContextScope) CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher.plus(this.viewModelJob));
        this.selectedLoanId = new MutableLiveData<>();
        this.loans = this.database.getAll();
    }

    @Override
    public final void onCleared() {
        // Cancelling the job cancels every coroutine still running in viewModelScope.
        this.viewModelJob.cancel(null);
    }

}
