package app.balance;

import com.pelmetia.tenant.balance.BalanceActivity;

import app.session2.AuthResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The UI half of the balance load, run in the activity's lifecycle scope: BalanceLoadJob runs on
 * the IO dispatcher and its outcome is handed to BalanceActivity.showResult on the main thread.
 */
public final class BalanceScreenJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BalanceActivity activity;
    public int label;

    public BalanceScreenJob(BalanceActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((BalanceScreenJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BalanceScreenJob(this.activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                this.label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), new BalanceLoadJob(activity, null), this);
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
        activity.showResult((AuthResult) result);
        return Unit.INSTANCE;
    }
}
