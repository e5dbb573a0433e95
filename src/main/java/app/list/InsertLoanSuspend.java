package app.list;

import app.loan.SavedLoan;

import continuations.Continuation;
import coroutines.CoroutineScope;
import coroutineutil.CoroutineLauncher;
import functions.SavedLoanActions;
import kotlincore.Unit;
import suspendlambda.DebugMetadata;
import suspendlambda.SuspendLambda;

/**
 * Inserts one saved loan through the view model's DAO.
 */
@DebugMetadata(c = "com.example.loancalculator.list.ListViewModel$insert$2", f = "ListViewModel.kt", l = {}, m = "invokeSuspend")
public final class InsertLoanSuspend extends SuspendLambda implements SavedLoanActions {
    public final LoanListViewModel viewModel;
    public final SavedLoan loan;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        var scope = (CoroutineScope) obj;
        var continuation = (Continuation) obj2;
        var context = this.viewModel;
        var database = this.loan;
        new InsertLoanSuspend(context, database, continuation);
        Unit unit = Unit.INSTANCE;
        CoroutineLauncher.throwOnFailure(unit);
        context.database.insert(database);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure handed in from a previous step before touching the database.
        CoroutineLauncher.throwOnFailure(result);
        viewModel.database.insert(loan);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new InsertLoanSuspend(this.viewModel, this.loan, continuation);
    }

    public InsertLoanSuspend(LoanListViewModel loanListViewModel, SavedLoan loan, Continuation continuation) {
        super(continuation);
        this.viewModel = loanListViewModel;
        this.loan = loan;
    }
}
