package app.wallet.actions;

import android.app.Activity;

import android.content.Intent;

import com.pelmetia.tenant.wallets.WalletsActivity;

import app.plan.TourDone;
import app.plan.TourTargetMissing;

import util.CertificateCleaner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 expects a TourTargetMissing and any other mode a TourFallback. A mismatch fails with
 * ClassCastException.
 */
public final class WalletsResultAction implements Function0 {
    public final int mode;
    public final CertificateCleaner result;
    public final Activity activity;

    public WalletsResultAction(CertificateCleaner certificateCleaner, Activity walletsActivity, int i) {
        this.mode = i;
        this.result = certificateCleaner;
        this.activity = walletsActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Activity walletsActivity = this.activity;
        CertificateCleaner certificateCleaner = this.result;
        switch (this.mode) {
            case 0: {
                Intent intent = ((TourTargetMissing) certificateCleaner).dashboard;
                // When the intent is null, the activity still finishes without starting anything.
                if (intent != null) {
                    walletsActivity.startActivity(intent);
                }
                walletsActivity.finish();
                return unit;
            }
            default: {
                Intent intent2 = ((TourDone) certificateCleaner).intent;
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
