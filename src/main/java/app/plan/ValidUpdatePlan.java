package app.plan;

import format.DateRangeFormatter;
import com.pelmetia.tenant.core.UpdatePlanRequest;
import runtime.Intrinsics;

/**
 * Result for an accepted edit, carrying the update request. Equality delegates to the request, and
 * hashCode throws if the request is null.
 */
public final class ValidUpdatePlan extends DateRangeFormatter {
    public final UpdatePlanRequest request;

    public ValidUpdatePlan(UpdatePlanRequest updatePlanRequest) {
        super(24);
        this.request = updatePlanRequest;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValidUpdatePlan)) {
            return false;
        }
        return Intrinsics.areEqual(this.request, ((ValidUpdatePlan) obj).request);
    }

    @Override
    public int hashCode() {
        return this.request.hashCode();
    }

    @Override
    public String toString() {
        return "ValidUpdate(request=" + this.request + ")";
    }
}
