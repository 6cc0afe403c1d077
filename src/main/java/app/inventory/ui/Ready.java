/*
 * PreviewResult variant holding a text string; equality, hashing and printing all go through that
 * string.
 */
package app.inventory.ui;

import kotlin.jvm.internal.Intrinsics;
import util.HashHelper;

public final class Ready extends PreviewResult {
    public final String text;

    public Ready(String text) {
        super();
        // Rejecting null here is what lets hashCode call text.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Ready)) {
            return false;
        }
        Ready other = (Ready) o;
        // String equality compares content, so two Ready values with equal text are equal even
        // when they are distinct objects.
        if (!Intrinsics.areEqual(text, other.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return text.hashCode();
    }

    @Override
    public final String toString() {
        return HashHelper.finish(new StringBuilder("Ready(text="), text, ")");
    }
}
