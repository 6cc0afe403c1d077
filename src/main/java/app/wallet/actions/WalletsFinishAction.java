package app.wallet.actions;

import android.app.Activity;

import com.pelmetia.tenant.wallets.WalletsActivity;

import app.plan.TourNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 only finishes. Any other mode starts the dashboard first, then finishes.
 */
public final class WalletsFinishAction implements Function0 {
    public final int mode;
    public final Activity activity;

    public WalletsFinishAction(Activity walletsActivity, int i) {
        this.mode = i;
        this.activity = walletsActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Activity walletsActivity = this.activity;
        switch (this.mode) {
            case 0:
                walletsActivity.finish();
                return unit;
            default:
                walletsActivity.startActivity(TourNavigator.dashboardIntent(walletsActivity));
                walletsActivity.finish();
                return unit;
        }
    }
}
