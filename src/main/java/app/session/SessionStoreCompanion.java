package app.session;

/**
 * The type of SessionStore.Companion; it holds nothing.
 */
public final class SessionStoreCompanion {
}
