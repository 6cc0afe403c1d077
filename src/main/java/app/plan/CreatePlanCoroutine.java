/*
 * Runs one plan-creation call as a coroutine body. It keeps the controller and the request. Its
 * only step wraps them in ApiFetchTask kind 7 and hands that to the controller's
 * sessionManager.loadStateBlocking, whose return value becomes the coroutine's result.
 */
package app.plan;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.pelmetia.tenant.core.CreatePlanRequest;

import app.wallet.actions.ApiFetchTask;

/**
 * Coroutine that submits a new plan. It goes through the sessionManager's mutate rather than fetch, with
 * ApiFetchTask kind 7 carrying the request.
 */
public final class CreatePlanCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PackageFormController controller;
    public final CreatePlanRequest request;

    public CreatePlanCoroutine(PackageFormController packageFormController, CreatePlanRequest createPlanRequest, Continuation continuation) {
        super(2, continuation);
        this.controller = packageFormController;
        this.request = createPlanRequest;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invocation builds a fresh instance through create and runs it with Unit as the
        // resumed value, so the scope argument plays no further part.
        return ((CreatePlanCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new CreatePlanCoroutine(this.controller, this.request, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result is a failure; with no suspension point after it, the body
        // then runs straight through.
        ResultKt.throwOnFailure(result);
        return this.controller.sessionManager.loadStateBlocking(new ApiFetchTask(this.controller, 7, this.request));
    }
}
