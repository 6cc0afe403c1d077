/*
 * Three AuthResult constants that carry no data and are told apart only by reference.
 */
package app.session2;

public final class Marker extends AuthResult {
    public static final Marker GENERIC_ERROR = new Marker();
    public static final Marker NO_SESSION = new Marker();
    public static final Marker NETWORK_ERROR = new Marker();
}
