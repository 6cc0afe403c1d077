package app.session;

import com.pelmetia.tenant.auth.LoginActivity;

import app.result.ApiResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The UI half of the two login calls, run in the activity's lifecycle scope: the call itself
 * (VerifyOtpCoroutine for a code, RequestOtpCoroutine without one) runs on the IO dispatcher, and
 * its result is handed back to the activity on the main thread.
 */
public final class SubmitCodeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginActivity activity;
    /** The code to verify; null requests a code for the activity's phone. */
    public final String code;
    public int label;

    public SubmitCodeCoroutine(LoginActivity loginActivity, String code, Continuation continuation) {
        super(2, continuation);
        this.activity = loginActivity;
        this.code = code;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubmitCodeCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubmitCodeCoroutine(this.activity, this.code, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                this.label = 1;
                Function2 call = this.code == null
                        ? new RequestOtpCoroutine(this.activity, this.activity.phone, null)
                        : new VerifyOtpCoroutine(this.activity, this.code, null);
                result = BuildersKt.withContext(Dispatchers.getIO(), call, this);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(obj);
                result = obj;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        if (this.code == null) {
            this.activity.onCodeRequested((ApiResult) result);
        } else {
            this.activity.onCodeVerified((ApiResult) result);
        }
        return Unit.INSTANCE;
    }
}
