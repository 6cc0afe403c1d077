package app.session;

/**
 * Where the signed-in session is kept (SessionStore).
 */
public interface SessionStoreApi {
}
