/*
 * CommandOutcome carrying a failure code string. It equals another value only when both are
 * OtherFailureEvent with equal codes, and code must be non-null for hashCode. toString prints the
 * same OtherFailure(code=...) text as the sibling types.
 */
package app.session2;

import kotlin.jvm.internal.Intrinsics;
import util.HashHelper;

public final class OtherFailureEvent extends CommandOutcome {
    public final String code;
    public OtherFailureEvent(String code) { this.code = code; }
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OtherFailureEvent)) return false;
        return Intrinsics.areEqual(code, ((OtherFailureEvent) other).code);
    }
    @Override public int hashCode() { return code.hashCode(); }
    @Override public String toString() { return HashHelper.finish(new StringBuilder("OtherFailure(code="), code, ")"); }
}
