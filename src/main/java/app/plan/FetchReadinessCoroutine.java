package app.plan;

import com.pelmetia.tenant.core.SetupReadinessResponse;

import app.security.SecureTokenStore;
import app.session2.AuthResult;
import app.session2.SessionSuccess;

/**
 * Coroutine that loads setup readiness through the controller's isolator with SecureTokenStore
 * kind 4.
 */
public final class FetchReadinessCoroutine extends O0.h_2 implements U0.p_2 {
    public final PackageFormController controller;

    public FetchReadinessCoroutine(PackageFormController packageFormController, M0.d_2 continuation) {
        super(2, continuation);
        this.controller = packageFormController;
    }

    @Override
    public final Object c(Object scope, Object completion) {
        return ((FetchReadinessCoroutine) i((M0.d_2) completion, (d1.s_2) scope)).l(I0.v_2.a);
    }

    @Override
    public final M0.d_2 i(M0.d_2 continuation, Object scope) {
        return new FetchReadinessCoroutine(this.controller, continuation);
    }

    @Override
    public final Object l(Object result) {
        I0.a_2.d(result);
        AuthResult authResult = this.controller.isolator.fetch(new SecureTokenStore(4, this.controller));
        // This returns null unless the fetch succeeded with a SetupReadinessResponse payload. Any
        // other result or payload type gives the same null, so callers cannot tell them apart.
        SessionSuccess sessionSuccess = authResult instanceof SessionSuccess ? (SessionSuccess) authResult : null;
        Object payload = sessionSuccess != null ? sessionSuccess.payload : null;
        if (!(payload instanceof SetupReadinessResponse)) {
            payload = null;
        }
        return (SetupReadinessResponse) payload;
    }
}
