/*
 * PreviewResult variant carrying a message string, compared and printed through that string.
 */
package app.inventory.ui;

import kotlin.jvm.internal.Intrinsics;
import util.HashHelper;

public final class Rejected extends PreviewResult {
    public final String message;

    public Rejected(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Rejected)) {
            return false;
        }
        Rejected other = (Rejected) o;
        // Two values are equal when both messages are equal strings or both are null.
        if (!Intrinsics.areEqual(message, other.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return message.hashCode();
    }

    @Override
    public final String toString() {
        // Prints as Rejected(message=...) with the raw message placed inside.
        return HashHelper.finish(new StringBuilder("Rejected(message="), message, ")");
    }
}
