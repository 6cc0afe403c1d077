package app.reports.ui;

import checks.Intrinsics;

import com.pelmetia.tenant.reports.ReportsActivity;

import continuations.Continuation;

import functions.Function2;

import lambdas.SuspendLambda;

import lang.ResultFactory;
import lang.Unit;

import scopes.CoroutineScope;

import app.session2.RequestToken;
import app.session2.SessionManager;

/**
 * Coroutine body that loads the reports for one period through the session manager.
 */
public final class LoadReportsCoroutine extends SuspendLambda implements Function2 {
    public final ReportsActivity activity;
    public final RequestToken period;

    public LoadReportsCoroutine(ReportsActivity reportsActivity, RequestToken requestToken, Continuation continuation) {
        this.activity = reportsActivity;
        this.period = requestToken;
        super(2, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Each call builds a fresh instance through create and then runs it at once.
        return ((LoadReportsCoroutine) create((Continuation) completion, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // lambdas.SuspendLambda
    public final Continuation create(Continuation continuation, Object value) {
        return new LoadReportsCoroutine(this.activity, this.period, continuation);
    }

    @Override // lambdas.SuspendLambda
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure handed in by the resuming continuation before any work starts.
        ResultFactory.throwOnFailure(result);
        ReportsActivity reportsActivity = this.activity;
        SessionManager sessionManager = reportsActivity.isolator;
        // isolator is set late. Reading it before it is set throws
        // UninitializedPropertyAccessException.
        if (sessionManager != null) {
            // Kind 0 selects the load branch of ReportFetcher. Its response becomes the
            // coroutine's result.
            return sessionManager.restoreSessionBlocking(new ReportFetcher(reportsActivity, this.period, 0));
        }
        Intrinsics.throwUninitializedPropertyAccessException("isolator");
        throw null;
    }
}
