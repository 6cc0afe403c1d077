/*
 * Coroutine body launched from the login screen that posts the phone number to /auth/otp/request
 * and returns whatever ApiClient.request returns. The body is JSON made by the client's own Json
 * codec from an OtpRequest. The response goes through a ResponseMapper built on the same client.
 * invoke makes a fresh copy through create, keeping activity and phone, and starts it with Unit.
 */
package app.session;

import com.pelmetia.tenant.auth.LoginActivity;
import com.pelmetia.tenant.core.OtpRequest;
import com.pelmetia.tenant.network.ApiClient;

import app.result.ResponseMapper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;

public final class RequestOtpCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginActivity activity;
    public final String phone;

    public RequestOtpCoroutine(LoginActivity loginActivity, String phone, Continuation continuation) {
        super(2, continuation);
        this.activity = loginActivity;
        this.phone = phone;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RequestOtpCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RequestOtpCoroutine(this.activity, this.phone, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any request is sent.
        ResultKt.throwOnFailure(result);
        ApiClient apiClient = this.activity.apiClient;
        apiClient.getClass();
        String phone = this.phone;
        Json jsonCodec = apiClient.json;
        jsonCodec.getClass();
        // No session token is sent: the fifth argument, where logout passes the stored token, is
        // null here.
        return ApiClient.request(apiClient, "POST", "/auth/otp/request", jsonCodec.encodeToString(OtpRequest.Companion.serializer(), new OtpRequest(phone)), null, null, new ResponseMapper(apiClient, 0), 112);
    }
}
