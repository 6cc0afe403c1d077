/*
 * Three CommandOutcome constants that carry no data and are told apart only by which shared
 * instance is returned.
 */
package app.session2;

public final class Sentinel extends CommandOutcome {
    public static final Sentinel GENERIC_ERROR = new Sentinel();
    public static final Sentinel NO_SESSION = new Sentinel();
    public static final Sentinel NETWORK_ERROR = new Sentinel();
}
