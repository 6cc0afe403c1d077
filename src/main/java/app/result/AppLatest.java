/*
 * Wraps a decoded AppLatestResponse as an ApiResult; ResponseMapper builds it for kind 1. The
 * constructor throws on a null response, so the other methods read latest without a null test.
 */
package app.result;

import com.pelmetia.tenant.core.AppLatestResponse;

import kotlin.jvm.internal.Intrinsics;

public final class AppLatest extends ApiResult {
    public final AppLatestResponse latest;

    public AppLatest(AppLatestResponse latest) {
        Intrinsics.checkNotNullParameter(latest, "latest");
        this.latest = latest;
    }

    public final boolean equals(Object other) {
        // Identity short-circuits to true; otherwise only another AppLatest with an equal latest
        // matches.
        if (this != other) {
            if (!(other instanceof AppLatest)) {
                return false;
            }
            AppLatest appLatest = (AppLatest) other;
            if (!Intrinsics.areEqual(this.latest, appLatest.latest)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return this.latest.hashCode();
    }

    public final String toString() {
        return "AppLatest(latest=" + this.latest + ")";
    }
}
