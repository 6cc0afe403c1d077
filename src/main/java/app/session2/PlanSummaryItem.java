/*
 * Pairs a PlanOut with the CardCategorySummary of the same package, both fixed at construction;
 * PlanItem covers a plan without a summary.
 */
package app.session2;

import com.pelmetia.tenant.core.CardCategorySummary;
import com.pelmetia.tenant.core.PlanOut;

/**
 * An inventory row for an active plan together with the card summary of the same package.
 */
public final class PlanSummaryItem {
    public final PlanOut plan;
    public final CardCategorySummary summary;

    public PlanSummaryItem(PlanOut plan, CardCategorySummary summary) {
        this.plan = plan;
        this.summary = summary;
    }
}
