package app.session2;

/**
 * These three field-less instances differ only by reference.
 */
public final class Sentinel extends CommandOutcome {
    public static final Sentinel FIRST = new Sentinel();
    public static final Sentinel SECOND = new Sentinel();
    public static final Sentinel THIRD = new Sentinel();
}
