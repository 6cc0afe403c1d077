/*
 * Coroutine body that restores the balance screen's session. invoke builds a fresh job bound to
 * the same activity through create, then runs invokeSuspend. invokeSuspend reads the activity's
 * sessionManager and hands it a new BalanceRepository for that activity. The activity is the only
 * state carried from one copy to the next.
 */
package app.balance;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import com.pelmetia.tenant.balance.BalanceActivity;

import kotlin.coroutines.Continuation;

import app.session2.SessionManager;

/**
 * Restores the session through the activity's sessionManager, using a BalanceRepository bound to that
 * activity.
 */
public final class BalanceLoadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BalanceActivity activity;

    public BalanceLoadJob(BalanceActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke runs a new instance, so repeated launches share no coroutine state; the Unit
        // argument only starts invokeSuspend.
        return ((BalanceLoadJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BalanceLoadJob(this.activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the resumed value carries one, before any work is done.
        kotlin.ResultKt.throwOnFailure(result);
        BalanceActivity activity = this.activity;
        SessionManager sessionManager = activity.sessionManager;
        // The sessionManager must be set before this runs. Otherwise an UninitializedPropertyAccessException
        // naming the field is thrown.
        if (sessionManager != null) {
            return sessionManager.restoreSession(new BalanceRepository(activity));
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        // Never reached, because throwUninitializedPropertyAccessException always throws; this
        // line only ends the method for the compiler.
        throw null;
    }
}
