package app.wallet.actions;

import android.view.View;

import com.pelmetia.tenant.wallets.WalletsActivity;

import app.plan.TourDone;
import app.plan.TourNavigator;
import app.plan.TourReady;
import app.plan.TourTargetMissing;

import app.session2.TourStep;

import util.TextFormats;

import app.ui.ViewUtils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs after a save. It re-enables the save view, then either returns to the list or advances the
 * setup tour.
 */
public final class WalletsSaveAction implements Function0 {
    public final WalletsActivity activity;
    public final boolean isVerified;

    public WalletsSaveAction(WalletsActivity walletsActivity, boolean z) {
        this.activity = walletsActivity;
        this.isVerified = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        WalletsActivity walletsActivity = this.activity;
        View view = walletsActivity.formSave;
        // formSave is a late-initialised property. If it is unset, an
        // UninitializedPropertyAccessException is thrown after the branch.
        if (view != null) {
            view.setEnabled(true);
            // The list is reloaded unless this is a tour and the wallet is verified.
            if (!walletsActivity.isTour || !this.isVerified) {
                walletsActivity.showListPane();
                walletsActivity.loadList();
            } else {
                TextFormats nextTourStep = TourNavigator.nextTourStep(walletsActivity, walletsActivity.setupReadiness, TourStep.WALLET);
                // When the next target is ready, it is started and this activity finishes at once.
                if (nextTourStep instanceof TourReady) {
                    walletsActivity.startActivity(((TourReady) nextTourStep).intent);
                    walletsActivity.finish();
                } else if (nextTourStep instanceof TourTargetMissing) {
                    // Only ordinals 0 to 3 have a label. A TourStep with a higher ordinal throws
                    // NoWhenBranchMatchedException, so any new step needs a branch here.
                    int ordinal = ((TourTargetMissing) nextTourStep).step.ordinal();
                    String string;
                    if (ordinal == 0) {
                        string = walletsActivity.getString(2131624394);
                    } else if (ordinal == 1) {
                        string = walletsActivity.getString(2131624392);
                    } else if (ordinal == 2) {
                        string = walletsActivity.getString(2131624395);
                    } else if (ordinal == 3) {
                        string = walletsActivity.getString(2131624393);
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    String string2 = walletsActivity.getString(2131624030, string);
                    walletsActivity.showFormInfo(string2);
                    // Leaving is deferred through ViewUtils.post. Mode 0 here and mode 1 below must
                    // match the result type, because WalletsResultAction casts by mode.
                    ViewUtils.post(walletsActivity, new WalletsResultAction(nextTourStep, walletsActivity, 0));
                } else if (nextTourStep instanceof TourDone) {
                    String string3 = walletsActivity.getString(2131624029);
                    walletsActivity.showFormInfo(string3);
                    ViewUtils.post(walletsActivity, new WalletsResultAction(nextTourStep, walletsActivity, 1));
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("formSave");
        throw null;
    }
}
