/*
 * Carries an accepted edit request as a FormResult value. Equality goes through
 * Intrinsics.areEqual, so two results with null requests are equal. toString labels the request
 * ValidUpdate.
 */
package app.plan;

import app.form.FormResult;
import com.pelmetia.tenant.core.UpdatePlanRequest;
import kotlin.jvm.internal.Intrinsics;

/**
 * Result for an accepted edit, carrying the update request. Equality delegates to the request, and
 * hashCode throws if the request is null.
 */
public final class PackageFormUpdate extends FormResult {
    public final UpdatePlanRequest request;

    public PackageFormUpdate(UpdatePlanRequest updatePlanRequest) {
        // All three package form results pass the same value to FormResult.
        super(24);
        this.request = updatePlanRequest;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PackageFormUpdate)) {
            return false;
        }
        return Intrinsics.areEqual(this.request, ((PackageFormUpdate) other).request);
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
