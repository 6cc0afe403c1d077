package actions;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.core.WalletOut;
import com.pelmetia.tenant.wallets.WalletsActivity;

import app.session2.AuthResult;
import app.session2.CommandOutcome;
import app.session2.SessionSuccess;
import app.session2.SuccessResult;
import app.wallet.actions.WalletLoadCoroutine;
import app.wallet.actions.WalletToggleCoroutine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Fills the edit form opened by WalletsActivity.openWallet. The wallet is fetched
 * (WalletLoadCoroutine) or, with enable, enabled first (WalletToggleCoroutine, which answers with
 * the enabled wallet; the list behind the form is then loaded again). Both run on the IO
 * dispatcher; a failure is shown on the form.
 */
public final class OpenWalletJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WalletsActivity activity;
    public final String walletId;
    public final boolean enable;
    public int label;

    public OpenWalletJob(WalletsActivity activity, String walletId, boolean enable, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.walletId = walletId;
        this.enable = enable;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenWalletJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OpenWalletJob(this.activity, this.walletId, this.enable, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(obj);
                this.label = 1;
                Function2 call = this.enable
                        ? new WalletToggleCoroutine(this.activity, true, this.walletId, null)
                        : new WalletLoadCoroutine(this.activity, this.walletId, null);
                result = BuildersKt.withContext(Dispatchers.getIO(), call, this);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(obj);
                result = obj;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        WalletsActivity activity = this.activity;
        activity.setFormBusy(false);
        if (this.enable) {
            CommandOutcome outcome = (CommandOutcome) result;
            if (outcome instanceof SuccessResult) {
                activity.showWallet((WalletOut) ((SuccessResult) outcome).payload);
                activity.loadList();
            } else {
                WalletResults.showFailure(activity, outcome, R.string.wallet_save_failed);
            }
        } else {
            AuthResult outcome = (AuthResult) result;
            if (outcome instanceof SessionSuccess) {
                activity.showWallet((WalletOut) ((SessionSuccess) outcome).payload);
            } else {
                WalletResults.showFailure(activity, outcome, R.string.wallets_load_failed);
            }
        }
        return Unit.INSTANCE;
    }
}
