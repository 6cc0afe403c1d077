/*
 * Picks the next step of a setup tour and builds the Intent that opens it. When readiness is
 * given, nextTourStep prefers the first step in TourStep.steps order, other than the current one,
 * that TourStepChecker reports as incomplete. Failing that, it takes the first later step by
 * ordinal. It returns TourDone with a dashboard Intent when no step is found, TourTargetMissing
 * when the step has no route, and TourReady otherwise. tourRoutes is filled once in the static
 * block and is shared by nextTourStep and tourIntentForStep.
 */
package app.plan;

import android.content.Context;
import android.content.Intent;

import com.pelmetia.tenant.channel.SalesChannelActivity;
import com.pelmetia.tenant.core.SetupReadinessResponse;
import com.pelmetia.tenant.inventory.InventoryActivity;
import com.pelmetia.tenant.shell.DashboardActivity;
import com.pelmetia.tenant.wallets.WalletsActivity;

import java.util.Iterator;
import java.util.Map;

import app.session2.TourStepChecker;
import app.session2.TourStep;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import util.Outcome;
import kotlin.jvm.internal.Intrinsics;

public final class TourNavigator {
    /** The object instance (the class only has statics). */
    public static final TourNavigator INSTANCE = new TourNavigator();
    public static final Class dashboardActivity;
    public static final Map tourRoutes;

    private TourNavigator() {
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP brings an existing dashboard forward and removes the
     * activities above it, instead of stacking a new dashboard.
     */
    public static final Intent dashboardIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, dashboardActivity);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    public static final Outcome nextTourStep(Context context, SetupReadinessResponse readiness, TourStep current) {
        Intrinsics.checkNotNullParameter(context, "context");
        TourStep next = null;
        // Because any incomplete step qualifies, the result can come earlier in the tour than the
        // current step.
        if (readiness != null) {
            // First step other than the current one that is not yet complete
            TourStep.Companion.getClass();
            Iterator it = TourStep.steps.iterator();
            while (it.hasNext()) {
                TourStep step = (TourStep) it.next();
                if (step == current) {
                    continue;
                }
                TourStep.Companion.getClass();
                if (!TourStepChecker.isComplete(step, readiness)) {
                    next = step;
                    break;
                }
            }
        }
        // Reached when readiness is null or every other step is complete. The list is walked in
        // order, and the first step with a larger ordinal than the current one is chosen.
        if (next == null) {
            // Otherwise the step that follows the current one in tour order
            TourStep.Companion.getClass();
            Iterator it = TourStep.steps.iterator();
            while (it.hasNext()) {
                TourStep step = (TourStep) it.next();
                if (step.ordinal() > current.ordinal()) {
                    next = step;
                    break;
                }
            }
        }
        if (next == null) {
            return new TourDone(dashboardIntent(context));
        }
        Class cls = (Class) tourRoutes.get(next);
        if (cls == null) {
            // The step's enum name fills the className slot, and the dashboard Intent is included
            // as the fallback.
            return new TourTargetMissing(next, next.name(), dashboardIntent(context));
        }
        // Both the tour flag and the step's enum name travel with the Intent as extras.
        Intent intent = new Intent(context, cls).putExtra("kart.tour", true).putExtra("kart.tour.step", next.name());
        Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
        return new TourReady(next, intent);
    }

    /**
     * Adds the same extras as nextTourStep, but returns null instead of an outcome when the step
     * has no route.
     */
    public static final Intent tourIntentForStep(Context context, TourStep step) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(step, "step");
        Class cls = (Class) tourRoutes.get(step);
        if (cls != null) {
            return new Intent(context, cls).putExtra("kart.tour", true).putExtra("kart.tour.step", step.name());
        }
        return null;
    }

    static {
        // Four routes, with PLAN and CARDS both opening InventoryActivity. Any step without an
        // entry gets null from get, which nextTourStep turns into TourTargetMissing.
        Pair[] routes = new Pair[4];
        routes[0] = new Pair(TourStep.PLAN, InventoryActivity.class);
        routes[1] = new Pair(TourStep.CARDS, InventoryActivity.class);
        routes[2] = new Pair(TourStep.WALLET, WalletsActivity.class);
        routes[3] = new Pair(
            TourStep.CHANNEL, SalesChannelActivity.class);
        tourRoutes = MapsKt.mapOf(routes);
        dashboardActivity = DashboardActivity.class;
    }
}
