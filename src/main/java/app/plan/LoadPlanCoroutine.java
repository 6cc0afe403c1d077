/*
 * Runs the package fetch as a suspend body that never suspends. invokeSuspend calls restoreSession
 * on the thread it is invoked on, which waits for the request, and returns the outcome unchanged
 * as the coroutine result.
 */
package app.plan;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.wallet.actions.ApiFetchTask;

/**
 * Coroutine that fetches one package by id (GET /tenant/packages/{id}) through the controller's
 * sessionManager, using ApiFetchTask kind 6. invoke builds a fresh instance through create and runs it.
 */
public final class LoadPlanCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PackageFormController controller;
    public final String planId;

    public LoadPlanCoroutine(PackageFormController packageFormController, String planId, Continuation continuation) {
        // Arity 2 matches Function2: the scope and the completion.
        super(2, continuation);
        this.controller = packageFormController;
        this.planId = planId;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadPlanCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new LoadPlanCoroutine(this.controller, this.planId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before the request starts.
        ResultKt.throwOnFailure(result);
        return this.controller.sessionManager.restoreSession(new ApiFetchTask(this.controller, 6, this.planId));
    }
}
