/*
 * Value object for a session read back from SessionStore: the token, expiry, phone and save time
 * in milliseconds, with equality over all four fields.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;

import util.HashHelper;

public final class StoredSession {
    public final String sessionToken;
    public final int expiresIn;
    public final String phone;
    public final long savedAt;

    public StoredSession(String sessionToken, int expiresIn, String phone, long savedAt) {
        this.sessionToken = sessionToken;
        this.expiresIn = expiresIn;
        this.phone = phone;
        this.savedAt = savedAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StoredSession)) return false;
        StoredSession other = (StoredSession) o;
        if (!Intrinsics.areEqual(sessionToken, other.sessionToken)) return false;
        if (expiresIn != other.expiresIn) return false;
        if (!Intrinsics.areEqual(phone, other.phone)) return false;
        return savedAt == other.savedAt;
    }

    @Override
    public int hashCode() {
        // sessionToken.hashCode() needs a non-null token; the constructor does not check this,
        // while load always passes one.
        int result = sessionToken.hashCode() * 31;
        result = HashHelper.mixString(HashHelper.mixInt(expiresIn, result, 31), 31, phone);
        return Long.hashCode(savedAt) + result;
    }

    @Override
    public String toString() {
        // Prints the token and phone as they are, so logging this object logs both.
        return "StoredSession(sessionToken=" + sessionToken + ", expiresIn=" + expiresIn + ", phone=" + phone + ", savedAt=" + savedAt + ")";
    }
}
