/*
 * Loads the wallet list off the main thread and handles it on the main thread. A success is
 * stored, rendered as rows, and the list status is hidden; any other outcome goes through
 * WalletResults. create rebuilds the job with the same activity for each launch.
 */
package actions;

import android.view.View;

import app.util.IoThenMainCoroutine;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.wallets.WalletsActivity;

import app.session2.AuthResult;
import app.session2.SessionSuccess;
import app.wallet.actions.WalletRows;
import app.wallet.actions.WalletListCoroutine;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Loads the wallet list (WalletListCoroutine on the IO dispatcher) and shows it: one row per
 * wallet kind. The list also becomes kindOptions, so kind rows showing in the form are rebuilt with
 * the right "already active" texts.
 */
public final class LoadWalletsJob extends IoThenMainCoroutine {
    public final WalletsActivity activity;

    public LoadWalletsJob(WalletsActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadWalletsJob(this.activity, continuation);
    }

    @Override
    protected final Function2 ioCall() {
        return new WalletListCoroutine(this.activity, null);
    }

    @Override
    protected final void onResult(Object result) {
        WalletsActivity activity = this.activity;
        // The IO call answers with an AuthResult; the cast fails for anything else.
        AuthResult outcome = (AuthResult) result;
        if (outcome instanceof SessionSuccess) {
            List wallets = (List) ((SessionSuccess) outcome).payload;
            // Stored before rendering, so the kind rows rebuilt below already see the new list.
            activity.kindOptions = wallets;
            WalletRows.render(activity, WalletRows.buildSlots(wallets));
            activity.listStatus.setVisibility(View.GONE);
            // The kind rows are rebuilt only when the form's kind group is showing; a hidden group
            // is left alone.
            if (activity.kindGroup.getVisibility() == View.VISIBLE) {
                activity.setKindGroupVisible(true);
            }
        } else {
            // wallets_load_failed is shown only when the outcome is not an ended session, a server
            // code or a network error.
            WalletResults.showFailure(activity, outcome, R.string.wallets_load_failed);
        }
    }
}
