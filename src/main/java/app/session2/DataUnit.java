/*
 * Example: 3 GIGABYTE is 3 × 1,000,000,000 = 3,000,000,000 bytes, which is past the int range and
 * so needs a long.
 */
package app.session2;

/**
 * A unit a package data cap is entered in; multiplier is the number of bytes in one unit
 * (decimal units: 1 MB = 1,000,000 bytes).
 */
public enum DataUnit {
    MEGABYTE(1000000L),
    GIGABYTE(1000000000L);

    public final long multiplier;

    DataUnit(long multiplier) {
        this.multiplier = multiplier;
    }
}
