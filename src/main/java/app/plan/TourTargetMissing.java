/*
 * Outcome for a tour step that has no route: it holds the step, a name string that must not be
 * null, and a dashboard Intent to fall back to. Equality compares the step, the name, and the
 * dashboard by Intent identity, since Intent does not override equals.
 */
package app.plan;

import android.content.Intent;

import app.session2.TourStep;
import util.Outcome;
import util.HashHelper;
import kotlin.jvm.internal.Intrinsics;

public final class TourTargetMissing extends Outcome {
    public final TourStep step;
    public final String className;
    public final Intent dashboard;

    public TourTargetMissing(TourStep tourStep, String className, Intent dashboard) {
        super();
        Intrinsics.checkNotNullParameter(className, "className");
        this.step = tourStep;
        this.className = className;
        this.dashboard = dashboard;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TourTargetMissing)) {
            return false;
        }
        TourTargetMissing tourTargetMissing = (TourTargetMissing) other;
        return this.step == tourTargetMissing.step && Intrinsics.areEqual(this.className, tourTargetMissing.className) && Intrinsics.areEqual(this.dashboard, tourTargetMissing.dashboard);
    }

    @Override
    public int hashCode() {
        // The step and name are mixed first, then the dashboard hash is added; a null dashboard
        // adds 0.
        int withClassName = HashHelper.mixString(this.step.hashCode() * 31, 31, this.className);
        Intent dashboard = this.dashboard;
        return withClassName + (dashboard == null ? 0 : dashboard.hashCode());
    }

    @Override
    public String toString() {
        return "TargetMissing(step=" + this.step + ", className=" + this.className + ", dashboard=" + this.dashboard + ")";
    }
}
