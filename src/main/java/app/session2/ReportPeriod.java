/*
 * Pairs each period with its lowercase query value; send wireValue, never the constant's name.
 */
package app.session2;

/**
 * A report period, as the reports endpoints take it (?period=...).
 */
public enum ReportPeriod {
    TODAY("today"),
    WEEK("week"),
    MONTH("month");

    public final String wireValue;

    ReportPeriod(String wireValue) {
        this.wireValue = wireValue;
    }
}
