/*
 * Static mapping from a server refusal code to a StateResult; TopupRequest.provide uses it for
 * every ApiFailure it gets.
 */
package app.session2;

/**
 * Turns a server error code into a StateResult: a code that means the session is no longer valid
 * is SESSION_ERROR (the session is renewed or closed); any other code is kept for the caller.
 */
public class SessionStatusMapper {
    public static StateResult fromErrorCode(String code) {
        // Comparing with the literal first makes a null code fall through to FailedLookup instead
        // of throwing.
        if ("session_invalid".equals(code)) {
            return SessionStatus.SESSION_ERROR;
        }
        return new FailedLookup(code);
    }
}
