/*
 * Outcome for a tour step that has a route: it holds the step and the Intent that opens it. Intent
 * does not override equals, so two of these are equal only when they share the step and the same
 * Intent object.
 */
package app.plan;

import android.content.Intent;

import app.session2.TourStep;
import util.Outcome;
import kotlin.jvm.internal.Intrinsics;

public final class TourReady extends Outcome {
    public final TourStep step;
    public final Intent intent;

    public TourReady(TourStep tourStep, Intent intent) {
        this.step = tourStep;
        this.intent = intent;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TourReady)) {
            return false;
        }
        TourReady tourReady = (TourReady) other;
        return this.step == tourReady.step && Intrinsics.areEqual(this.intent, tourReady.intent);
    }

    @Override
    public int hashCode() {
        return (this.step.hashCode() * 31) + this.intent.hashCode();
    }

    @Override
    public String toString() {
        return "Ready(step=" + this.step + ", intent=" + this.intent + ")";
    }
}
