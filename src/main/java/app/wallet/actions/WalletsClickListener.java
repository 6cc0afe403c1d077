package app.wallet.actions;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.pelmetia.tenant.wallets.WalletsActivity;

import app.session2.KindSlot;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One listener class serves several buttons, and the mode picks the action. The two constructors
 * differ only in parameter order.
 */
public final class WalletsClickListener implements View.OnClickListener {
    public final int mode;
    public final WalletsActivity activity;
    public final KindSlot slot;

    public WalletsClickListener(WalletsActivity walletsActivity, KindSlot kindSlot, int i) {
        this.mode = i;
        this.activity = walletsActivity;
        this.slot = kindSlot;
    }

    public WalletsClickListener(KindSlot kindSlot, WalletsActivity walletsActivity, int i) {
        this.mode = i;
        this.slot = kindSlot;
        this.activity = walletsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WalletsActivity walletsActivity = this.activity;
        KindSlot kindSlot = this.slot;
        switch (this.mode) {
            // Modes 0 and 3 open a wallet only when walletId is non-null. Mode 3 passes true as
            // the last argument. Mode 1 passes walletId without a null check.
            case 0: {
                String walletId = kindSlot.walletId;
                if (walletId != null) {
                    walletsActivity.openWallet(walletId, kindSlot.kindLabel, false);
                }
                return;
            }
            case 1:
                walletsActivity.openWallet(kindSlot.walletId, kindSlot.kindLabel, false);
                return;
            case 2: {
                String walletId = kindSlot.walletId;
                if (walletId != null) {
                    // The list is marked busy and the status text is shown before
                    // WalletDeleteLambda is launched.
                    walletsActivity.setFormBusy(true);
                    TextView listStatus = walletsActivity.listStatus;
                    // listStatus is a late-initialised property. If it is unset, an
                    // UninitializedPropertyAccessException is thrown, and it is checked at each
                    // read.
                    if (listStatus == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listStatus");
                        throw null;
                    }
                    listStatus.setVisibility(0);
                    TextView listStatus2 = walletsActivity.listStatus;
                    if (listStatus2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listStatus");
                        throw null;
                    }
                    listStatus2.setText(walletsActivity.getString(2131624074));
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(walletsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WalletDeleteLambda(walletsActivity, walletId, null));
                }
                return;
            }
            case 3: {
                String walletId = kindSlot.walletId;
                if (walletId != null) {
                    walletsActivity.openWallet(walletId, kindSlot.kindLabel, true);
                }
                return;
            }
            // Any mode not listed above creates a wallet of the slot's kind.
            default:
                walletsActivity.openForm(kindSlot.kind);
                return;
        }
    }
}
