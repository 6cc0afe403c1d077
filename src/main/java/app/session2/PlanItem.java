/*
 * Wraps one PlanOut for an inventory row that has no summary to show.
 */
package app.session2;

import com.pelmetia.tenant.core.PlanOut;

/**
 * An inventory row for an active plan that has no card summary yet.
 */
public final class PlanItem {
    public final PlanOut plan;

    public PlanItem(PlanOut plan) {
        this.plan = plan;
    }
}
