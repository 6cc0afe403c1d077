/*
 * Holds the CaptureContract.PatternsResponse that ResponseMapper kind 19 decodes. The constructor
 * throws on null, which lets hashCode call response.hashCode() directly; equals and toString
 * delegate to the response in the same way.
 */
package app.result;

import com.pelmetia.tenant.core.CaptureContract;

import kotlin.jvm.internal.Intrinsics;

public final class CapturePatterns extends ApiResult {
    public final CaptureContract.PatternsResponse response;

    public CapturePatterns(CaptureContract.PatternsResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.response = response;
    }

    public final boolean equals(Object other) {
        // A result equals itself, or another CapturePatterns whose response is equal; any other
        // type is unequal.
        if (this != other) {
            if (!(other instanceof CapturePatterns)) {
                return false;
            }
            CapturePatterns capturePatterns = (CapturePatterns) other;
            if (!Intrinsics.areEqual(this.response, capturePatterns.response)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return this.response.hashCode();
    }

    public final String toString() {
        return "CapturePatterns(response=" + this.response + ")";
    }
}
