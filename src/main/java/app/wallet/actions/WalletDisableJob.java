/*
 * Disables one wallet off the main thread and shows the outcome on the wallets screen.
 * IoThenMainCoroutine runs the WalletToggleCoroutine from ioCall on the IO dispatcher and hands
 * its result to onResult on the launching thread. onResult always clears the form's busy state
 * first.
 */
package app.wallet.actions;

import app.util.IoThenMainCoroutine;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.wallets.WalletsActivity;

import actions.WalletResults;

import app.session2.CommandOutcome;
import app.session2.SuccessResult;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Disables one wallet from the list (WalletToggleCoroutine on the IO dispatcher), then clears the
 * busy state and loads the list again; a failure is shown on the list.
 */
public final class WalletDisableJob extends IoThenMainCoroutine {
    public final WalletsActivity activity;
    public final String walletId;

    public WalletDisableJob(WalletsActivity activity, String walletId, Continuation continuation) {
        super(continuation);
        this.activity = activity;
        this.walletId = walletId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The activity and wallet id are copied, so that each launch gets its own state machine.
        return new WalletDisableJob(this.activity, this.walletId, continuation);
    }

    @Override
    protected final Function2 ioCall() {
        // false selects disabling; withContext supplies the real continuation in place of the
        // null.
        return new WalletToggleCoroutine(this.activity, false, this.walletId, null);
    }

    @Override
    protected final void onResult(Object result) {
        WalletsActivity activity = this.activity;
        // The cast requires the toggle call to yield a CommandOutcome.
        CommandOutcome outcome = (CommandOutcome) result;
        // Cleared before branching, so the form is usable again whatever the outcome.
        activity.setFormBusy(false);
        if (outcome instanceof SuccessResult) {
            activity.loadList();
        } else {
            // Any outcome other than SuccessResult counts as a failure, and the list is not
            // reloaded.
            WalletResults.showFailure(activity, outcome, R.string.wallet_save_failed);
        }
    }
}
