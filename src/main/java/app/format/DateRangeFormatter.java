package app.format;

/**
 * Base of small constant results. The int is a class tag that nothing reads.
 */
public abstract class DateRangeFormatter {
    public DateRangeFormatter(int tag) {
    }
}
