/*
 * Maps a SetupReadinessResponse onto the tour. isComplete reads the one boolean flag for a step.
 * toTourStep scans TourStep.steps in declaration order and stops at the first step whose flag is
 * false.
 */
package app.session2;

import com.pelmetia.tenant.core.SetupReadinessResponse;

/**
 * Reads the setup readiness flags per tour step.
 */
public final class TourStepChecker {
    private TourStepChecker() {
    }

    /** Whether the readiness response marks this step as done. */
    public static boolean isComplete(TourStep step, SetupReadinessResponse readiness) {
        switch (step) {
            case PLAN:
                return readiness.plan;
            case CARDS:
                return readiness.cards;
            case WALLET:
                return readiness.wallet;
            default:
                // CHANNEL is handled by default, so the switch returns on every path without a
                // trailing return.
                return readiness.channel;
        }
    }

    /** The first step in tour order that is not done yet, or null when every step is done. */
    public static TourStep toTourStep(SetupReadinessResponse readiness) {
        // Example: plan true, cards true, wallet false and channel true gives WALLET; a later step
        // being done does not count once an earlier one is not.
        for (TourStep step : TourStep.steps) {
            if (!isComplete(step, readiness)) {
                return step;
            }
        }
        return null;
    }
}
