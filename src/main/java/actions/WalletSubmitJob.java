package actions;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.core.CreateWalletRequest;
import com.pelmetia.tenant.core.UpdateWalletRequest;
import com.pelmetia.tenant.core.WalletOut;
import com.pelmetia.tenant.wallets.WalletsActivity;

import app.session2.CommandOutcome;
import app.wallet.actions.CreateWalletCoroutine;
import app.wallet.actions.UpdateWalletCoroutine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Saves the wallet form, run in the activity's lifecycle scope. With isCreate a wallet of the
 * form's kind is created (CreateWalletCoroutine), else the opened wallet is updated with the given
 * fields (UpdateWalletCoroutine; null = unchanged). The call runs on the IO dispatcher; its outcome
 * goes to WalletsActivity.onSubmitResult with the server's warning, or the "saved" text without one.
 */
public final class WalletSubmitJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WalletsActivity activity;
    public final boolean isCreate;
    public final String display;
    public final String pos;
    public int label;
    /** Receives the saved wallet's warning. */
    public Ref.ObjectRef warningRef;

    public WalletSubmitJob(WalletsActivity activity, boolean isCreate, String display, String pos, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.isCreate = isCreate;
        this.display = display;
        this.pos = pos;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WalletSubmitJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WalletSubmitJob(this.activity, this.isCreate, this.display, this.pos, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        WalletsActivity activity = this.activity;
        Object result;
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(obj);
                this.warningRef = new Ref.ObjectRef();
                Function2 call;
                if (this.isCreate) {
                    CreateWalletRequest request = new CreateWalletRequest(activity.currentKind, activity.selectedAccountKind, this.pos, this.display);
                    call = new CreateWalletCoroutine(activity, request, this.warningRef, null);
                } else {
                    WalletOut wallet = activity.selectedWallet;
                    String accountKind = activity.selectedAccountKind;
                    String accountKindChange = accountKind == null || accountKind.equals(wallet.accountKind) ? null : accountKind;
                    UpdateWalletRequest request = new UpdateWalletRequest(this.pos, this.display, accountKindChange);
                    call = new UpdateWalletCoroutine(activity, wallet.id, request, this.warningRef, null);
                }
                this.label = 1;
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
        String message = (String) this.warningRef.element;
        if (message == null) {
            message = activity.getString(R.string.wallet_saved);
        }
        WalletsActivity.onSubmitResult(activity, (CommandOutcome) result, message, this.isCreate);
        return Unit.INSTANCE;
    }
}
