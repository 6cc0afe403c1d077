package app.plan;

import com.pelmetia.tenant.core.CreatePlanRequest;

import app.wallet.actions.ApiFetchTask;

/**
 * Coroutine that submits a new plan. It goes through the isolator's mutate rather than fetch, with
 * ApiFetchTask kind 7 carrying the request.
 */
public final class CreatePlanCoroutine extends O0.h_2 implements U0.p_2 {
    public final PackageFormController controller;
    public final CreatePlanRequest request;

    public CreatePlanCoroutine(PackageFormController packageFormController, CreatePlanRequest createPlanRequest, M0.d_2 continuation) {
        super(2, continuation);
        this.controller = packageFormController;
        this.request = createPlanRequest;
    }

    @Override
    public final Object c(Object scope, Object completion) {
        return ((CreatePlanCoroutine) i((M0.d_2) completion, (d1.s_2) scope)).l(I0.v_2.a);
    }

    @Override
    public final M0.d_2 i(M0.d_2 continuation, Object scope) {
        return new CreatePlanCoroutine(this.controller, this.request, continuation);
    }

    @Override
    public final Object l(Object result) {
        I0.a_2.d(result);
        return this.controller.isolator.mutate(new ApiFetchTask(this.controller, 7, this.request));
    }
}
