/*
 * Wraps one insertion of a saved loan as a suspendable two-argument function. create copies the
 * captured view model and loan into a fresh instance tied to a continuation, and invokeSuspend or
 * invoke then passes that loan to the view model's database insert. The work finishes in a single
 * step with no suspension points and returns Unit.
 */
package app.list;

import app.loan.SavedLoan;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.example.loancalculator.list.ListViewModel$insert$2", f = "ListViewModel.kt", l = {}, m = "invokeSuspend")
public final class InsertLoanSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoanListViewModel viewModel;
    public final SavedLoan loan;

    // invoke ignores both of its arguments and runs the insert at once on the calling thread,
    // without building a new instance through create.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        var viewModel = this.viewModel;
        var loan = this.loan;
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        viewModel.database.insert(loan);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows if the resumed result carries a failure, so the insert runs only
        // after a successful resume.
        ResultKt.throwOnFailure(result);
        viewModel.database.insert(loan);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new InsertLoanSuspend(this.viewModel, this.loan, continuation);
    }

    public InsertLoanSuspend(LoanListViewModel loanListViewModel, SavedLoan loan, Continuation continuation) {
        // The arity 2 given to the superclass matches the Function2 interface this class
        // implements.
        super(2, continuation);
        this.viewModel = loanListViewModel;
        this.loan = loan;
    }
}
