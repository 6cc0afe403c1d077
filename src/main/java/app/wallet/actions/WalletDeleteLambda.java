package app.wallet.actions;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.wallets.WalletsActivity;

import actions.WalletResults;

import app.session2.CommandOutcome;
import app.session2.SuccessResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Disables one wallet from the list (WalletToggleCoroutine on the IO dispatcher), then clears the
 * busy state and loads the list again; a failure is shown on the list.
 */
public final class WalletDeleteLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WalletsActivity activity;
    public final String walletId;
    public int label;

    public WalletDeleteLambda(WalletsActivity activity, String walletId, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.walletId = walletId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WalletDeleteLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WalletDeleteLambda(this.activity, this.walletId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                this.label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), new WalletToggleCoroutine(this.activity, false, this.walletId, null), this);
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
        WalletsActivity activity = this.activity;
        CommandOutcome outcome = (CommandOutcome) result;
        activity.setFormBusy(false);
        if (outcome instanceof SuccessResult) {
            activity.loadList();
        } else {
            WalletResults.showFailure(activity, outcome, R.string.wallet_save_failed);
        }
        return Unit.INSTANCE;
    }
}
