/*
 * Converts a byte count into a whole-number size in the largest unit that divides it, for display
 * in the form.
 */
package app.format;

import app.session2.DataSize;
import app.session2.DataUnit;

/**
 * Data caps in form units.
 */
public final class DataSizes {
    private DataSizes() {
    }

    /**
     * bytes as a whole number of the largest unit that divides it (gigabytes, then megabytes), or
     * null when no unit divides it or bytes is not positive.
     */
    public static DataSize toDataSize(Long bytes) {
        if (bytes == null || bytes <= 0L) {
            return null;
        }
        // Largest unit first, so a count that both units divide is shown in gigabytes, not as a
        // larger megabyte figure.
        DataUnit[] largestFirst = {DataUnit.GIGABYTE, DataUnit.MEGABYTE};
        for (DataUnit unit : largestFirst) {
            if (bytes % unit.multiplier == 0L) {
                return new DataSize(String.valueOf(bytes / unit.multiplier), unit);
            }
        }
        return null;
    }
}
