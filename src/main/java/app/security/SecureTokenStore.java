package app.security;

/**
 * Hands an object on to a session job: mode 2 holds the ApiClient that logout uses.
 */
public final class SecureTokenStore {
    public final int mode;
    public final Object client;

    public SecureTokenStore(int mode, Object client) {
        this.mode = mode;
        this.client = client;
    }
}
