package app.wallet.actions;

import android.app.Activity;

import android.content.Intent;

import com.pelmetia.tenant.wallets.WalletsActivity;

import app.plan.TourDone;
import app.plan.TourTargetMissing;

import util.TextFormats;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 expects a TourTargetMissing and any other mode a TourFallback. A mismatch fails with
 * ClassCastException.
 */
public final class WalletsResultAction implements Function0 {
    public final int mode;
    public final TextFormats result;
    public final Activity activity;

    public WalletsResultAction(TextFormats tourResult, Activity walletsActivity, int i) {
        this.mode = i;
        this.result = tourResult;
        this.activity = walletsActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Activity walletsActivity = this.activity;
        TextFormats tourResult = this.result;
        switch (this.mode) {
            case 0: {
                Intent intent = ((TourTargetMissing) tourResult).dashboard;
                // When the intent is null, the activity still finishes without starting anything.
                if (intent != null) {
                    walletsActivity.startActivity(intent);
                }
                walletsActivity.finish();
                return unit;
            }
            default: {
                Intent intent2 = ((TourDone) tourResult).intent;
                // A null fallback intent is handled the same way: the activity only finishes.
                if (intent2 != null) {
                    walletsActivity.startActivity(intent2);
                }
                walletsActivity.finish();
                return unit;
            }
        }
    }
}
