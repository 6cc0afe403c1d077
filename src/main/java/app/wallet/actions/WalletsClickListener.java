/*
 * Click handler for the wallets screen whose int mode picks one action on a KindSlot. The actions
 * are to open the slot's wallet, start disabling it, open it with the last openWallet flag true,
 * or open the creation form for the slot's kind. Every branch calls back into WalletsActivity.
 * Only the disable branch changes views itself, and it launches WalletDisableJob in the activity's
 * lifecycle scope, so the job is cancelled along with that scope.
 */
package app.wallet.actions;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.wallets.WalletsActivity;

import app.session2.KindSlot;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class WalletsClickListener implements View.OnClickListener {
    public final int mode;
    public final WalletsActivity activity;
    public final KindSlot slot;

    public WalletsClickListener(WalletsActivity activity, KindSlot slot, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.slot = slot;
    }

    /**
     * Sets the same fields as the other constructor, with the parameters in the other order.
     */
    public WalletsClickListener(KindSlot slot, WalletsActivity activity, int mode) {
        this.mode = mode;
        this.slot = slot;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WalletsActivity activity = this.activity;
        KindSlot slot = this.slot;
        // Modes 0 and 3 skip a null walletId. Mode 1 passes walletId to openWallet even when it is
        // null. Mode 2 starts a disable, and any other value opens the form.
        switch (this.mode) {
            case 0: {
                String walletId = slot.walletId;
                if (walletId != null) {
                    activity.openWallet(walletId, slot.kindLabel, false);
                }
                return;
            }
            case 1:
                activity.openWallet(slot.walletId, slot.kindLabel, false);
                return;
            case 2: {
                String walletId = slot.walletId;
                if (walletId != null) {
                    // The list is marked busy and the status text is shown before
                    // WalletDisableJob is launched.
                    activity.setFormBusy(true);
                    // listStatus is read and null-checked twice as a lateinit property. If it is
                    // unset, UninitializedPropertyAccessException is thrown before the job is
                    // launched, with the form already marked busy.
                    TextView listStatus = activity.listStatus;
                    if (listStatus == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listStatus");
                        throw null;
                    }
                    listStatus.setVisibility(View.VISIBLE);
                    TextView listStatusText = activity.listStatus;
                    if (listStatusText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listStatus");
                        throw null;
                    }
                    listStatusText.setText(activity.getString(R.string.wallets_loading));
                    // launch returns without waiting, so onClick ends while the disable job may
                    // still be running. The busy state set above is not cleared in this handler.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WalletDisableJob(activity, walletId, null));
                }
                return;
            }
            case 3: {
                String walletId = slot.walletId;
                if (walletId != null) {
                    // Same as mode 0 except that the third argument to openWallet is true.
                    activity.openWallet(walletId, slot.kindLabel, true);
                }
                return;
            }
            default:
                activity.openForm(slot.kind);
                return;
        }
    }
}
