/*
 * Wrapper that marks a CardCategorySummary as unmatched; ViewUtils.mergeEntries builds these after
 * the PlanItem and PlanSummaryItem rows.
 */
package app.session2;

import com.pelmetia.tenant.core.CardCategorySummary;

/**
 * An inventory row for a card category that no active plan claims.
 */
public final class SummaryItem {
    public final CardCategorySummary summary;

    public SummaryItem(CardCategorySummary summary) {
        this.summary = summary;
    }
}
