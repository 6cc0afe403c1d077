/*
 * AuthResult for a success, holding a session token and an optional payload. The constructor takes
 * payload first and sessionToken second, the reverse of the field order. sessionToken must be
 * non-null for hashCode, while a null payload hashes as 0.
 */
package app.session2;

import kotlin.jvm.internal.Intrinsics;

public final class SessionSuccess extends AuthResult {
    public final String sessionToken;
    public final Object payload;
    public SessionSuccess(Object payload, String sessionToken) { this.sessionToken = sessionToken; this.payload = payload; }
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SessionSuccess)) return false;
        SessionSuccess that = (SessionSuccess) other;
        if (!Intrinsics.areEqual(sessionToken, that.sessionToken)) return false;
        return Intrinsics.areEqual(payload, that.payload);
    }
    @Override public int hashCode() {
        int result = sessionToken.hashCode() * 31;
        return result + (payload == null ? 0 : payload.hashCode());
    }
    @Override public String toString() { return "Success(sessionToken=" + sessionToken + ", payload=" + payload + ")"; }
}
