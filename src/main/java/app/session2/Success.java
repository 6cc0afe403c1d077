/*
 * Value type for a successful parse. Equality and the hash depend only on value, so two Success
 * results with the same amount are equal.
 */
package app.session2;

import app.parsing.ParseResult;

/**
 * A parsed amount, already multiplied by its unit.
 */
public final class Success implements ParseResult {
    public final long value;

    public Success(long value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        // The identity check is only a shortcut; instanceof also rejects null and every other kind
        // of ParseResult.
        return this == other || (other instanceof Success && ((Success) other).value == this.value);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public String toString() {
        return "Success(value=" + this.value + ")";
    }
}
