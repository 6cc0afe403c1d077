/*
 * Wraps the PlanOut returned for the archived package as an ApiResult.
 */
package app.result;

import com.pelmetia.tenant.core.PlanOut;

/**
 * An archived package, ResponseMapper kind 24.
 */
public final class PackageArchived extends ApiResult {
    public final PlanOut plan;

    public PackageArchived(PlanOut plan) {
        this.plan = plan;
    }
}
