/*
 * Lists units from SECOND to DAY with their second counts; for example, 2 DAY is 2 × 86400 =
 * 172,800 seconds.
 */
package app.session2;

/**
 * A unit a package duration is entered in; multiplier is the number of seconds in one unit.
 */
public enum DurationUnit {
    SECOND(1L),
    MINUTE(60L),
    HOUR(3600L),
    DAY(86400L);

    public final long multiplier;

    DurationUnit(long multiplier) {
        this.multiplier = multiplier;
    }
}
