package actions;

import com.pelmetia.tenant.core.SetupReadinessResponse;
import com.pelmetia.tenant.wallets.WalletsActivity;

import app.session2.SessionSuccess;
import app.wallet.actions.WalletsResetLambda;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Tour only: fetches the setup readiness (WalletsResetLambda on the IO dispatcher) into
 * setupReadiness, which WalletsSaveAction reads to pick the next tour step. Any other result
 * leaves it as it was, without a message.
 */
public final class LoadSetupReadinessJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WalletsActivity activity;
    public int label;

    public LoadSetupReadinessJob(WalletsActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadSetupReadinessJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadSetupReadinessJob(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                this.label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), new WalletsResetLambda(this.activity, null), this);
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
        if (result instanceof SessionSuccess) {
            Object payload = ((SessionSuccess) result).payload;
            if (payload instanceof SetupReadinessResponse) {
                this.activity.setupReadiness = (SetupReadinessResponse) payload;
            }
        }
        return Unit.INSTANCE;
    }
}
