/*
 * Runs one of two wallet calls on the IO dispatcher and shows the answer in the edit form on the
 * main thread. The enable flag picks both the call in ioCall and how onResult reads the outcome.
 * The toggle answers with a CommandOutcome and the plain load with an AuthResult, so each branch
 * casts to its own type and sends failures to the matching WalletResults overload.
 */
package actions;

import app.util.IoThenMainCoroutine;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.core.WalletOut;
import com.pelmetia.tenant.wallets.WalletsActivity;

import app.session2.AuthResult;
import app.session2.CommandOutcome;
import app.session2.SessionSuccess;
import app.session2.SuccessResult;
import app.wallet.actions.WalletLoadCoroutine;
import app.wallet.actions.WalletToggleCoroutine;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Fills the edit form opened by WalletsActivity.openWallet. The wallet is fetched
 * (WalletLoadCoroutine) or, with enable, enabled first (WalletToggleCoroutine, which answers with
 * the enabled wallet; the list behind the form is then loaded again). Both run on the IO
 * dispatcher; a failure is shown on the form.
 */
public final class OpenWalletJob extends IoThenMainCoroutine {
    public final WalletsActivity activity;
    public final String walletId;
    public final boolean enable;

    public OpenWalletJob(WalletsActivity activity, String walletId, boolean enable, Continuation continuation) {
        super(continuation);
        this.activity = activity;
        this.walletId = walletId;
        this.enable = enable;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new OpenWalletJob(this.activity, this.walletId, this.enable, continuation);
    }

    @Override
    protected final Function2 ioCall() {
        // The toggle call always gets true here, so this path only ever enables a wallet.
        return this.enable
                ? new WalletToggleCoroutine(this.activity, true, this.walletId, null)
                : new WalletLoadCoroutine(this.activity, this.walletId, null);
    }

    @Override
    protected final void onResult(Object result) {
        WalletsActivity activity = this.activity;
        // Cleared first, so the form is usable again on success and on failure alike.
        activity.setFormBusy(false);
        if (this.enable) {
            CommandOutcome outcome = (CommandOutcome) result;
            if (outcome instanceof SuccessResult) {
                activity.showWallet((WalletOut) ((SuccessResult) outcome).payload);
                // The list is reloaded after the wallet is shown, because its enabled state has
                // changed in the list behind the form.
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
    }
}
