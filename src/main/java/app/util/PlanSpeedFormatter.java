/*
 * Turns an optional speed cap in Mbit/s into a plan card's speed text, reading null as no cap.
 */
package app.util;

import android.content.Context;

import com.pelmetia.tenant.R;

/**
 * The speed text of a plan card.
 */
public final class PlanSpeedFormatter {
    private PlanSpeedFormatter() {
    }

    /** "N Mbit/s", or the unlimited text when the plan has no speed cap. */
    public static String format(Context context, Integer speedMbps) {
        if (speedMbps == null) {
            return context.getString(R.string.plan_speed_unlimited);
        }
        // The Integer goes into the template as-is, with no unit conversion.
        return context.getString(R.string.plan_speed_presented, speedMbps);
    }
}
