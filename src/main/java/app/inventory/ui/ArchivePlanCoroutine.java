/*
 * Runs one archive request as a suspend body that never suspends. invoke copies the instance
 * through create and runs invokeSuspend. invokeSuspend hands an ApiFetchTask, built with kind 4,
 * the activity and the plan id, to the activity's sessionManager and returns whatever
 * loadStateBlocking gives back. The call blocks the thread it runs on, which is why archivePlan
 * invokes it inside the IO dispatcher.
 */
package app.inventory.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.pelmetia.tenant.inventory.InventoryActivity;

import app.wallet.actions.ApiFetchTask;
import app.session2.SessionManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Suspend body that archives a package (POST /tenant/packages/{id}/archive) through the
 * activity's sessionManager.
 */
public final class ArchivePlanCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InventoryActivity activity;
    public final String planId;

    public ArchivePlanCoroutine(InventoryActivity activity, String planId, Continuation continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, continuation);
        this.activity = activity;
        this.planId = planId;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create builds a fresh copy bound to the continuation, so each call runs with its own state.
        return ((ArchivePlanCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ArchivePlanCoroutine(activity, planId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure delivered on resume is rethrown before any work starts.
        ResultKt.throwOnFailure(result);
        InventoryActivity activity = this.activity;
        SessionManager sessionManager = activity.sessionManager;
        // Throws if the activity's sessionManager is not yet assigned.
        if (sessionManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
            throw null;
        }
        // The outcome is returned unchanged; archivePlan branches on it as a SuccessResult, a
        // Sentinel or an OtherFailureEvent.
        return sessionManager.loadStateBlocking(new ApiFetchTask(activity, 4, planId));
    }
}
