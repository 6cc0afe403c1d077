/*
 * Carries the renewed session token and its expiresIn; SessionClient.refresh passes both to
 * LookupFound.
 */
package app.result;

/**
 * A renewed session, ResponseMapper kind 9.
 */
public final class Refreshed extends ApiResult {
    public final int expiresIn;
    public final String sessionToken;

    public Refreshed(int expiresIn, String sessionToken) {
        this.expiresIn = expiresIn;
        this.sessionToken = sessionToken;
    }
}
