/*
 * Sends the wallet form on the IO dispatcher and reports on the main thread. ioCall builds the
 * create or update request from the activity's current selections and the fields passed in, and
 * hands the call a fresh warningRef. onResult reads whatever the call left there and forwards the
 * outcome, that message and isCreate to onSubmitResult. Because warningRef is set in ioCall,
 * onResult depends on ioCall having run first.
 */
package actions;

import app.util.IoThenMainCoroutine;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.core.CreateWalletRequest;
import com.pelmetia.tenant.core.UpdateWalletRequest;
import com.pelmetia.tenant.core.WalletOut;
import com.pelmetia.tenant.wallets.WalletsActivity;

import app.session2.CommandOutcome;
import app.wallet.actions.CreateWalletCoroutine;
import app.wallet.actions.UpdateWalletCoroutine;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/**
 * Saves the wallet form, run in the activity's lifecycle scope. With isCreate a wallet of the
 * form's kind is created (CreateWalletCoroutine), else the opened wallet is updated with the given
 * fields (UpdateWalletCoroutine; null = unchanged). The call runs on the IO dispatcher; its outcome
 * goes to WalletsActivity.onSubmitResult with the server's warning, or the "saved" text without one.
 */
public final class WalletSubmitJob extends IoThenMainCoroutine {
    public final WalletsActivity activity;
    public final boolean isCreate;
    public final String display;
    public final String pos;
    /** Receives the saved wallet's warning. */
    public Ref.ObjectRef warningRef;

    public WalletSubmitJob(WalletsActivity activity, boolean isCreate, String display, String pos, Continuation continuation) {
        super(continuation);
        this.activity = activity;
        this.isCreate = isCreate;
        this.display = display;
        this.pos = pos;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new WalletSubmitJob(this.activity, this.isCreate, this.display, this.pos, continuation);
    }

    @Override
    protected final Function2 ioCall() {
        WalletsActivity activity = this.activity;
        // Created for each run, so a warning from an earlier submit never carries over; the call
        // writes its warning into element.
        this.warningRef = new Ref.ObjectRef();
        Function2 call;
        if (this.isCreate) {
            // Kind and account kind are read from the activity at call time; only pos and display
            // come from the constructor.
            CreateWalletRequest request = new CreateWalletRequest(activity.currentKind, activity.selectedAccountKind, this.pos, this.display);
            call = new CreateWalletCoroutine(activity, request, this.warningRef, null);
        } else {
            // selectedWallet must be non-null on this path, since its id and accountKind are read.
            WalletOut wallet = activity.selectedWallet;
            String accountKind = activity.selectedAccountKind;
            // The account kind is sent only when it changed. For example, a selected "pos" on a
            // wallet whose accountKind is "pos" gives null, and a null selection also gives null.
            String accountKindChange = accountKind == null || accountKind.equals(wallet.accountKind) ? null : accountKind;
            UpdateWalletRequest request = new UpdateWalletRequest(this.pos, this.display, accountKindChange);
            call = new UpdateWalletCoroutine(activity, wallet.id, request, this.warningRef, null);
        }
        return call;
    }

    @Override
    protected final void onResult(Object result) {
        String message = (String) this.warningRef.element;
        // A null warning means the save returned none, so the plain saved text is shown instead.
        if (message == null) {
            message = activity.getString(R.string.wallet_saved);
        }
        WalletsActivity.onSubmitResult(activity, (CommandOutcome) result, message, this.isCreate);
    }
}
