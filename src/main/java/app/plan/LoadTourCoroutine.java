package app.plan;

import app.wallet.actions.ApiFetchTask;

/**
 * Coroutine that fetches the named tour through the controller's isolator, using ApiFetchTask kind
 * 6. c builds a fresh instance through i and runs it.
 */
public final class LoadTourCoroutine extends O0.h_2 implements U0.p_2 {
    public final PackageFormController controller;
    public final String tourName;

    public LoadTourCoroutine(PackageFormController packageFormController, String tourName, M0.d_2 continuation) {
        super(2, continuation);
        this.controller = packageFormController;
        this.tourName = tourName;
    }

    @Override
    public final Object c(Object scope, Object completion) {
        return ((LoadTourCoroutine) i((M0.d_2) completion, (d1.s_2) scope)).l(I0.v_2.a);
    }

    @Override
    public final M0.d_2 i(M0.d_2 continuation, Object scope) {
        return new LoadTourCoroutine(this.controller, this.tourName, continuation);
    }

    @Override
    public final Object l(Object result) {
        I0.a_2.d(result);
        return this.controller.isolator.fetch(new ApiFetchTask(this.controller, 6, this.tourName));
    }
}
