package app.session2;

/**
 * What SessionManager.restoreSession gives back: SessionSuccess, a Marker or OtherFailure.
 */
public abstract class AuthResult {
}
