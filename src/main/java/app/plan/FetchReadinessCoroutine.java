/*
 * Loads setup readiness as a coroutine body. It asks the controller's sessionManager to restore a
 * session with a SessionClient of kind 4 built on the controller's httpClient, then unwraps the
 * answer. The coroutine's result is either a SetupReadinessResponse or null.
 */
package app.plan;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.pelmetia.tenant.core.SetupReadinessResponse;

import app.security.SessionClient;
import app.session2.AuthResult;
import app.session2.SessionSuccess;

/**
 * Coroutine that loads setup readiness through the controller's sessionManager with SessionClient
 * kind 4.
 */
public final class FetchReadinessCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PackageFormController controller;

    public FetchReadinessCoroutine(PackageFormController packageFormController, Continuation continuation) {
        super(2, continuation);
        this.controller = packageFormController;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A fresh instance is created for each call and run with Unit as the resumed value.
        return ((FetchReadinessCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new FetchReadinessCoroutine(this.controller, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AuthResult authResult = this.controller.sessionManager.restoreSession(new SessionClient(4, this.controller.httpClient));
        // Any AuthResult other than SessionSuccess collapses to null, and so does a success whose
        // payload is null or of another type, so the caller sees only a response or null.
        SessionSuccess sessionSuccess = authResult instanceof SessionSuccess ? (SessionSuccess) authResult : null;
        Object payload = sessionSuccess != null ? sessionSuccess.payload : null;
        if (!(payload instanceof SetupReadinessResponse)) {
            payload = null;
        }
        return (SetupReadinessResponse) payload;
    }
}
