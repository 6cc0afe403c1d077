/*
 * Value holding a whole number of riyal. Equality, hash and text form all depend on that one int,
 * so two instances with the same amount are interchangeable as map or set keys.
 */
package app.plan;

import app.ui.ViewUtils;

public final class ExactRiyal extends ViewUtils {
    public final int riyal;

    public ExactRiyal(int riyal) {
        this.riyal = riyal;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExactRiyal)) {
            return false;
        }
        return this.riyal == ((ExactRiyal) other).riyal;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.riyal);
    }

    @Override
    public String toString() {
        return "Exact(riyal=" + this.riyal + ")";
    }
}
