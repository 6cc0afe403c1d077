/*
 * An UpdateState carrying a non-null code string; equality and hashing depend on that code alone.
 */
package app.result;

import kotlin.jvm.internal.Intrinsics;
import util.HashHelper;

public final class Failed extends UpdateState {
    public final String code;

    public Failed(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.code = code;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Failed)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.code, ((Failed) other).code)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return this.code.hashCode();
    }

    public final String toString() {
        // The text is assembled by HashHelper.finish from a builder already holding the class
        // prefix, plus the code and the closing parenthesis.
        return HashHelper.finish(new StringBuilder("Failed(code="), this.code, ")");
    }
}
