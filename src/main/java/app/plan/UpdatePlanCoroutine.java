/*
 * Runs one plan update as a coroutine body. It keeps the controller, the target plan id and the
 * partial request. Its single step wraps them in WalletMutationAction kind 3 and passes that to
 * the controller's sessionManager.loadStateBlocking, returning whatever that call returns.
 */
package app.plan;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.pelmetia.tenant.core.UpdatePlanRequest;

import app.wallet.actions.WalletMutationAction;

/**
 * Coroutine that sends a partial update for one plan through the sessionManager's mutate, using
 * WalletMutationAction kind 3.
 */
public final class UpdatePlanCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PackageFormController controller;
    public final String planId;
    public final UpdatePlanRequest request;

    public UpdatePlanCoroutine(PackageFormController packageFormController, String planId, UpdatePlanRequest updatePlanRequest, Continuation continuation) {
        super(2, continuation);
        this.controller = packageFormController;
        this.planId = planId;
        this.request = updatePlanRequest;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Every invocation makes a new instance through create, carrying the same id and request,
        // and runs it with Unit as the resumed value.
        return ((UpdatePlanCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new UpdatePlanCoroutine(this.controller, this.planId, this.request, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resumed result before doing anything else; there is no suspension
        // point after it.
        ResultKt.throwOnFailure(result);
        return this.controller.sessionManager.loadStateBlocking(new WalletMutationAction(this.controller, this.planId, this.request, 3));
    }
}
