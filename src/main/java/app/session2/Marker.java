package app.session2;

/**
 * Marker adds no fields, so the three constants differ only by reference.
 */
public final class Marker extends AuthResult {
    public static final Marker FIRST = new Marker();
    public static final Marker SECOND = new Marker();
    public static final Marker THIRD = new Marker();
}
