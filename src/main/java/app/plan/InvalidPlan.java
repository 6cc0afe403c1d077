package app.plan;

import format.DateRangeFormatter;

/**
 * Result for a rejected form. Two results are equal when their PackageFormError matches, and
 * hashCode throws if code is null.
 */
public final class InvalidPlan extends DateRangeFormatter {
    public final PackageFormError code;

    public InvalidPlan(PackageFormError packageFormError) {
        super(24);
        this.code = packageFormError;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InvalidPlan)) {
            return false;
        }
        return this.code == ((InvalidPlan) obj).code;
    }

    @Override
    public int hashCode() {
        return this.code.hashCode();
    }

    @Override
    public String toString() {
        return "Invalid(code=" + this.code + ")";
    }
}
