/*
 * Coroutine body that posts the phone number and the typed code to /auth/otp/verify and returns
 * whatever ApiClient.request returns. The code is fixed when the coroutine is built. The phone is
 * read from LoginActivity when the body runs, so it is whatever number the activity holds at that
 * moment. The body is JSON from the client's Json codec, and the response is handed to a
 * ResponseMapper on the same client.
 */
package app.session;

import com.pelmetia.tenant.auth.LoginActivity;
import com.pelmetia.tenant.core.OtpVerifyRequest;
import com.pelmetia.tenant.network.ApiClient;

import app.result.ResponseMapper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;

public final class VerifyOtpCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String code;
    public final LoginActivity activity;

    public VerifyOtpCoroutine(LoginActivity loginActivity, String code, Continuation continuation) {
        super(2, continuation);
        this.activity = loginActivity;
        this.code = code;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((VerifyOtpCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new VerifyOtpCoroutine(this.activity, this.code, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure the coroutine was resumed with, before anything is read or sent.
        ResultKt.throwOnFailure(result);
        LoginActivity loginActivity = this.activity;
        String phone = loginActivity.phone;
        ApiClient apiClient = loginActivity.apiClient;
        apiClient.getClass();
        // A null phone on the activity throws here, naming "phone", before any request is built.
        Intrinsics.checkNotNullParameter(phone, "phone");
        String code = this.code;
        Json jsonCodec = apiClient.json;
        jsonCodec.getClass();
        return ApiClient.request(apiClient, "POST", "/auth/otp/verify", jsonCodec.encodeToString(OtpVerifyRequest.Companion.serializer(), new OtpVerifyRequest(phone, code)), null, null, new ResponseMapper(apiClient, 2), 112);
    }
}
