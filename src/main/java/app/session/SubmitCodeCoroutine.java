/*
 * Connects LoginActivity to its two login calls. One instance picks the call by whether a code was
 * given, the IoThenMainCoroutine base runs that call, and onResult sends the ApiResult to the
 * matching activity callback.
 */
package app.session;

import app.util.IoThenMainCoroutine;

import com.pelmetia.tenant.auth.LoginActivity;

import app.result.ApiResult;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The UI half of the two login calls, run in the activity's lifecycle scope: the call itself
 * (VerifyOtpCoroutine for a code, RequestOtpCoroutine without one) runs on the IO dispatcher, and
 * its result is handed back to the activity on the main thread.
 */
public final class SubmitCodeCoroutine extends IoThenMainCoroutine {
    public final LoginActivity activity;
    /** The code to verify; null requests a code for the activity's phone. */
    public final String code;

    public SubmitCodeCoroutine(LoginActivity loginActivity, String code, Continuation continuation) {
        super(continuation);
        this.activity = loginActivity;
        this.code = code;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SubmitCodeCoroutine(this.activity, this.code, continuation);
    }

    @Override
    protected final Function2 ioCall() {
        // The phone is read from the activity when the call is built, not when this object was
        // constructed.
        return this.code == null
                ? new RequestOtpCoroutine(this.activity, this.activity.phone, null)
                : new VerifyOtpCoroutine(this.activity, this.code, null);
    }

    @Override
    protected final void onResult(Object result) {
        // The same null test as in ioCall picks the callback, so the result of a code request
        // never reaches onCodeVerified.
        if (this.code == null) {
            this.activity.onCodeRequested((ApiResult) result);
        } else {
            this.activity.onCodeVerified((ApiResult) result);
        }
    }
}
