/*
 * Coroutine body that exports the reports for one period. When run, it gives the activity's
 * session manager a ReportFetcher with kind 1 and returns whatever restoreSession returns. invoke
 * builds a fresh copy through create, bound to the given continuation, and starts it with Unit.
 * The activity and period are the only state, and each copy carries them over.
 */
package app.reports.ui;

import kotlin.jvm.internal.Intrinsics;

import com.pelmetia.tenant.reports.ReportsActivity;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;

import app.session2.ReportPeriod;
import app.session2.SessionManager;

public final class ExportReportsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReportsActivity activity;
    public final ReportPeriod period;

    public ExportReportsCoroutine(ReportsActivity reportsActivity, ReportPeriod period, Continuation continuation) {
        super(2, continuation);
        this.activity = reportsActivity;
        this.period = period;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call runs on a new instance, so a started coroutine's state is never reused; the
        // scope argument is not kept.
        return ((ExportReportsCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ExportReportsCoroutine(this.activity, this.period, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the result it resumed with is a failure, before any work starts.
        ResultKt.throwOnFailure(result);
        ReportsActivity reportsActivity = this.activity;
        SessionManager sessionManager = reportsActivity.sessionManager;
        // sessionManager is set late. Reading it before it is set throws
        // UninitializedPropertyAccessException.
        if (sessionManager != null) {
            // Kind 1 selects the export branch of ReportFetcher, which any non-zero kind would
            // also reach.
            return sessionManager.restoreSession(new ReportFetcher(reportsActivity, this.period, 1));
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        // throwUninitializedPropertyAccessException always throws, so this statement is not
        // reached.
        throw null;
    }
}
