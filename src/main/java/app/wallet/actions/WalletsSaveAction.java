/*
 * Runs after the wallet form's save completes and re-enables the save button. Outside a tour, or
 * when no wallet was created, it returns to the list pane and reloads the list. Otherwise it asks
 * TourNavigator for the step after WALLET. A ready step starts its intent and finishes. A missing
 * target shows a message naming the step and posts WalletsResultAction mode 0. A finished tour
 * shows the done message and posts mode 1. If formSave is unset, the call throws
 * UninitializedPropertyAccessException.
 */
package app.wallet.actions;

import android.view.View;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.wallets.WalletsActivity;

import app.plan.TourDone;
import app.plan.TourNavigator;
import app.plan.TourReady;
import app.plan.TourTargetMissing;

import app.session2.TourStep;

import util.Outcome;

import app.ui.ViewUtils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class WalletsSaveAction implements Function0 {
    public final WalletsActivity activity;
    /**
     * True when the save created a wallet. Only then, and only during a tour, does the tour
     * advance instead of reloading the list.
     */
    public final boolean created;

    public WalletsSaveAction(WalletsActivity activity, boolean created) {
        this.activity = activity;
        this.created = created;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        WalletsActivity activity = this.activity;
        View saveButton = activity.formSave;
        if (saveButton != null) {
            // Enabled before branching, so every outcome leaves the button usable again.
            saveButton.setEnabled(true);
            // The list is reloaded unless this is a tour and a wallet was created.
            if (!activity.isTour || !this.created) {
                activity.showListPane();
                activity.loadList();
            } else {
                Outcome nextTourStep = TourNavigator.nextTourStep(activity, activity.setupReadiness, TourStep.WALLET);
                if (nextTourStep instanceof TourReady) {
                    activity.startActivity(((TourReady) nextTourStep).intent);
                    activity.finish();
                } else if (nextTourStep instanceof TourTargetMissing) {
                    // The missing step's enum ordinal picks its label: 0 plan, 1 cards, 2 wallet,
                    // 3 channel. An ordinal of 4 or more throws NoWhenBranchMatchedException.
                    int ordinal = ((TourTargetMissing) nextTourStep).step.ordinal();
                    String stepLabel;
                    if (ordinal == 0) {
                        stepLabel = activity.getString(R.string.tour_step_plan);
                    } else if (ordinal == 1) {
                        stepLabel = activity.getString(R.string.tour_step_cards);
                    } else if (ordinal == 2) {
                        stepLabel = activity.getString(R.string.tour_step_wallet);
                    } else if (ordinal == 3) {
                        stepLabel = activity.getString(R.string.tour_step_channel);
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    activity.showFormInfo(activity.getString(R.string.tour_skip_target_missing, stepLabel));
                    // The exit is posted rather than run here, so the info message is set before
                    // WalletsResultAction starts the dashboard and closes the screen.
                    ViewUtils.post(activity, new WalletsResultAction(nextTourStep, activity, 0));
                } else if (nextTourStep instanceof TourDone) {
                    activity.showFormInfo(activity.getString(R.string.tour_done_message));
                    ViewUtils.post(activity, new WalletsResultAction(nextTourStep, activity, 1));
                } else {
                    // Any Outcome other than the three tour results throws.
                    throw new NoWhenBranchMatchedException();
                }
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("formSave");
        throw null;
    }
}
