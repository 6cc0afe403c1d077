package app.plan;

import com.pelmetia.tenant.core.UpdatePlanRequest;

import app.wallet.actions.WalletMutationAction;

/**
 * Coroutine that sends a partial update for one plan through the isolator's mutate, using
 * WalletMutationAction kind 3.
 */
public final class UpdatePlanCoroutine extends O0.h_2 implements U0.p_2 {
    public final PackageFormController controller;
    public final String planId;
    public final UpdatePlanRequest request;

    public UpdatePlanCoroutine(PackageFormController packageFormController, String planId, UpdatePlanRequest updatePlanRequest, M0.d_2 continuation) {
        super(2, continuation);
        this.controller = packageFormController;
        this.planId = planId;
        this.request = updatePlanRequest;
    }

    @Override
    public final Object c(Object scope, Object completion) {
        return ((UpdatePlanCoroutine) i((M0.d_2) completion, (d1.s_2) scope)).l(I0.v_2.a);
    }

    @Override
    public final M0.d_2 i(M0.d_2 continuation, Object scope) {
        return new UpdatePlanCoroutine(this.controller, this.planId, this.request, continuation);
    }

    @Override
    public final Object l(Object result) {
        I0.a_2.d(result);
        // planId comes from the pending plan, and the request holds only the fields that differ
        // from it.
        return this.controller.isolator.mutate(new WalletMutationAction(this.controller, this.planId, this.request, 3));
    }
}
