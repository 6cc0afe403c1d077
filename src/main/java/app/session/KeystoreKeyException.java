package app.session;

/**
 * Checked exception with a fixed message. The cause it wraps stays reachable through getCause.
 */
public final class KeystoreKeyException extends Exception {
  public KeystoreKeyException(Exception exc) {
    super("keystore wrap key unavailable", exc);
  }
}
