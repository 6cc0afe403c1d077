/*
 * Single-method contract for renewing a session token; TokenProvider implements it for the top-up
 * screen.
 */
package app.session2;

public interface SessionRefresher {
    /**
     * Renews the session of the given token (POST /auth/session/refresh) and maps the reply to a LookupResult.
     */
    LookupResult refresh(String sessionToken);
}
