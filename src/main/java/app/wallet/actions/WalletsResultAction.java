/*
 * Deferred step that leaves the activity once a tour outcome is known. It starts the intent
 * carried by the outcome if there is one, and finishes the activity in both cases.
 * WalletsSaveAction posts it with mode 0 for TourTargetMissing and mode 1 for TourDone, just after
 * setting an info message, so the switch happens after that message is set.
 */
package app.wallet.actions;

import android.app.Activity;

import android.content.Intent;

import com.pelmetia.tenant.wallets.WalletsActivity;

import app.plan.TourDone;
import app.plan.TourTargetMissing;

import util.Outcome;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 expects a TourTargetMissing and any other mode a TourDone. A mismatch fails with
 * ClassCastException.
 */
public final class WalletsResultAction implements Function0 {
    public final int mode;
    public final Outcome result;
    public final Activity activity;

    public WalletsResultAction(Outcome result, Activity activity, int mode) {
        this.mode = mode;
        this.result = result;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Activity activity = this.activity;
        Outcome result = this.result;
        switch (this.mode) {
            case 0: {
                Intent intent = ((TourTargetMissing) result).dashboard;
                // A null dashboard intent means nothing is started, but finish still runs.
                if (intent != null) {
                    activity.startActivity(intent);
                }
                activity.finish();
                return unit;
            }
            default: {
                Intent intent = ((TourDone) result).intent;
                // Same rule as mode 0: a missing intent skips only the launch.
                if (intent != null) {
                    activity.startActivity(intent);
                }
                activity.finish();
                return unit;
            }
        }
    }
}
