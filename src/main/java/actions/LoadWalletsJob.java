package actions;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.wallets.WalletsActivity;

import app.session2.AuthResult;
import app.session2.SessionSuccess;
import app.wallet.actions.WalletRows;
import app.wallet.actions.WalletsIsolationLambda;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Loads the wallet list (WalletsIsolationLambda on the IO dispatcher) and shows it: one row per
 * wallet kind. The list also becomes kindOptions, so kind rows showing in the form are rebuilt with
 * the right "already active" texts.
 */
public final class LoadWalletsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WalletsActivity activity;
    public int label;

    public LoadWalletsJob(WalletsActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadWalletsJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadWalletsJob(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                this.label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), new WalletsIsolationLambda(this.activity, null), this);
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
        AuthResult outcome = (AuthResult) result;
        if (outcome instanceof SessionSuccess) {
            List wallets = (List) ((SessionSuccess) outcome).payload;
            activity.kindOptions = wallets;
            WalletRows.render(activity, WalletRows.buildSlots(wallets));
            activity.listStatus.setVisibility(8);
            if (activity.kindGroup.getVisibility() == 0) {
                activity.setKindGroupVisible(true);
            }
        } else {
            WalletResults.showFailure(activity, outcome, R.string.wallets_load_failed);
        }
        return Unit.INSTANCE;
    }
}
