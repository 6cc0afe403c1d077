/*
 * Wraps the fetched package's PlanOut, so callers match this reply by type.
 */
package app.result;

import com.pelmetia.tenant.core.PlanOut;

/**
 * One package fetched by id, ResponseMapper kind 14.
 */
public final class PackageFound extends ApiResult {
    public final PlanOut plan;

    public PackageFound(PlanOut plan) {
        this.plan = plan;
    }
}
