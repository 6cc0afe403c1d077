package app.plan;

import format.DateRangeFormatter;
import com.pelmetia.tenant.core.CreatePlanRequest;
import runtime.Intrinsics;

/**
 * Result for an accepted new plan, carrying the create request. Equality delegates to the request,
 * and hashCode throws if the request is null.
 */
public final class ValidCreatePlan extends DateRangeFormatter {
    public final CreatePlanRequest request;

    public ValidCreatePlan(CreatePlanRequest createPlanRequest) {
        super(24);
        this.request = createPlanRequest;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValidCreatePlan)) {
            return false;
        }
        return Intrinsics.areEqual(this.request, ((ValidCreatePlan) obj).request);
    }

    @Override
    public int hashCode() {
        return this.request.hashCode();
    }

    @Override
    public String toString() {
        return "ValidCreate(request=" + this.request + ")";
    }
}
