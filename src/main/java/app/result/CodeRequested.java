/*
 * Carries the broadcast id and expiry from a SessionResponse, built by ResponseMapper kind 0,
 * which substitutes an empty string when the response has no broadcast id.
 */
package app.result;

import kotlin.jvm.internal.Intrinsics;

public final class CodeRequested extends ApiResult {
    public final String broadcastId;
    public final int expiresIn;

    /**
     * Expiry comes first here, the reverse of the field order and of toString.
     */
    public CodeRequested(int expiresIn, String broadcastId) {
        this.broadcastId = broadcastId;
        this.expiresIn = expiresIn;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof CodeRequested)) {
                return false;
            }
            CodeRequested codeRequested = (CodeRequested) other;
            if (!Intrinsics.areEqual(this.broadcastId, codeRequested.broadcastId) || this.expiresIn != codeRequested.expiresIn) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so expiresIn 300 adds exactly 300 to the id
        // hash times 31.
        return Integer.hashCode(this.expiresIn) + (this.broadcastId.hashCode() * 31);
    }

    public final String toString() {
        return "CodeRequested(broadcastId=" + this.broadcastId + ", expiresIn=" + this.expiresIn + ")";
    }
}
