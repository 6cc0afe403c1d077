/*
 * Carries the reason a package form was rejected as a FormResult value. Codes are compared with
 * ==, so two results with null codes are equal. toString labels the code Invalid.
 */
package app.plan;

import app.form.FormResult;

/**
 * Result for a rejected form. Two results are equal when their PackageFormError matches, and
 * hashCode throws if code is null.
 */
public final class PackageFormInvalid extends FormResult {
    public final PackageFormError code;

    public PackageFormInvalid(PackageFormError packageFormError) {
        // Same FormResult value as in the create and update results.
        super(24);
        this.code = packageFormError;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PackageFormInvalid)) {
            return false;
        }
        return this.code == ((PackageFormInvalid) other).code;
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
