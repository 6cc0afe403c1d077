/*
 * Carries an accepted create request as a FormResult value. Equality goes through
 * Intrinsics.areEqual, so two results with null requests are equal. toString labels the request
 * ValidCreate.
 */
package app.plan;

import app.form.FormResult;
import com.pelmetia.tenant.core.CreatePlanRequest;
import kotlin.jvm.internal.Intrinsics;

/**
 * Result for an accepted new plan, carrying the create request. Equality delegates to the request,
 * and hashCode throws if the request is null.
 */
public final class PackageFormCreate extends FormResult {
    public final CreatePlanRequest request;

    public PackageFormCreate(CreatePlanRequest createPlanRequest) {
        // All three package form results pass the same value to FormResult.
        super(24);
        this.request = createPlanRequest;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PackageFormCreate)) {
            return false;
        }
        return Intrinsics.areEqual(this.request, ((PackageFormCreate) other).request);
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
