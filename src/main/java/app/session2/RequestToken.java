package app.session2;

/**
 * A report period, as the reports endpoints take it (?period=...).
 */
public enum RequestToken {
    TODAY("today"),
    WEEK("week"),
    MONTH("month");

    public final String wireValue;

    RequestToken(String wireValue) {
        this.wireValue = wireValue;
    }
}
