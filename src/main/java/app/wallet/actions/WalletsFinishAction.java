/*
 * Deferred action that closes the given activity. Mode 0 only finishes it. Any other mode first
 * starts TourNavigator's dashboard intent from that activity and then finishes it. It returns Unit
 * so it fits wherever a Kotlin Function0 is expected.
 */
package app.wallet.actions;

import android.app.Activity;

import com.pelmetia.tenant.wallets.WalletsActivity;

import app.plan.TourNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WalletsFinishAction implements Function0 {
    public final int mode;
    public final Activity activity;

    public WalletsFinishAction(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Activity activity = this.activity;
        switch (this.mode) {
            case 0:
                activity.finish();
                return unit;
            default:
                activity.startActivity(TourNavigator.dashboardIntent(activity));
                activity.finish();
                return unit;
        }
    }
}
