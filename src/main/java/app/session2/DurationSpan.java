/*
 * Example: amount 3 with unit HOUR is 3 × 3600 = 10,800 seconds.
 */
package app.session2;

/**
 * A duration as a whole number of one unit (amount × unit.multiplier seconds).
 */
public final class DurationSpan {
    public final long amount;
    public final DurationUnit unit;

    public DurationSpan(long amount, DurationUnit unit) {
        this.amount = amount;
        this.unit = unit;
    }
}
