/*
 * Wraps the saved package's PlanOut; the one type serves replies from both response mappers.
 */
package app.result;

import com.pelmetia.tenant.core.PlanOut;

/**
 * A created or updated package, ResponseMapper kind 26 and SecondaryResponseMapper kind 6.
 */
public final class PackageSaved extends ApiResult {
    public final PlanOut plan;

    public PackageSaved(PlanOut plan) {
        this.plan = plan;
    }
}
