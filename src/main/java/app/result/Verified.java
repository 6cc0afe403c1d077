/*
 * Carries the new session token with its expiresIn, the same two fields that Refreshed holds for a
 * renewal.
 */
package app.result;

/**
 * A session opened by a verified login code, ResponseMapper kind 2.
 */
public final class Verified extends ApiResult {
    public final int expiresIn;
    public final String sessionToken;

    public Verified(int expiresIn, String sessionToken) {
        this.expiresIn = expiresIn;
        this.sessionToken = sessionToken;
    }
}
