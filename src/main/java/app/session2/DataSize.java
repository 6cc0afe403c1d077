/*
 * Keeps the amount as a String beside its DataUnit; in bytes it is the amount times
 * unit.multiplier.
 */
package app.session2;

/**
 * A data cap as the text of a whole number of one unit (DataSizes.toDataSize).
 */
public final class DataSize {
    public final String amount;
    public final DataUnit unit;

    public DataSize(String amount, DataUnit unit) {
        this.amount = amount;
        this.unit = unit;
    }
}
