/*
 * Checked exception for an unavailable keystore wrap key, keeping the underlying exception as its
 * cause.
 */
package app.session;

public final class KeystoreKeyException extends Exception {
  public KeystoreKeyException(Exception cause) {
    super("keystore wrap key unavailable", cause);
  }
}
