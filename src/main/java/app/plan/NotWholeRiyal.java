/*
 * Value pair of halalas and remainder halalas, stored exactly as given with no check that the two
 * relate to each other. Two instances are equal only when both ints match.
 */
package app.plan;

import app.ui.ViewUtils;

public final class NotWholeRiyal extends ViewUtils {
    public final int halalas;
    public final int remainderHalalas;

    public NotWholeRiyal(int halalas, int remainderHalalas) {
        this.halalas = halalas;
        this.remainderHalalas = remainderHalalas;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotWholeRiyal)) {
            return false;
        }
        NotWholeRiyal notWholeRiyal = (NotWholeRiyal) other;
        return this.halalas == notWholeRiyal.halalas && this.remainderHalalas == notWholeRiyal.remainderHalalas;
    }

    @Override
    public int hashCode() {
        // Hash is halalas times 31 plus the remainder, since Integer.hashCode returns the int
        // itself: halalas 150 and remainder 50 give 150 * 31 + 50 = 4700.
        return (Integer.hashCode(this.halalas) * 31) + Integer.hashCode(this.remainderHalalas);
    }

    @Override
    public String toString() {
        return "NotWholeRiyal(halalas=" + this.halalas + ", remainderHalalas=" + this.remainderHalalas + ")";
    }
}
