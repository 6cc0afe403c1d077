/*
 * AuthResult carrying a failure code string. Two values are equal when their codes are equal, and
 * code must be non-null for hashCode. Its toString text matches OtherFailureEvent's and
 * OtherFailureState's, so printed output alone cannot tell them apart.
 */
package app.session2;

import kotlin.jvm.internal.Intrinsics;
import util.HashHelper;

public final class OtherFailure extends AuthResult {
    public final String code;
    public OtherFailure(String code) { this.code = code; }
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OtherFailure)) return false;
        return Intrinsics.areEqual(code, ((OtherFailure) other).code);
    }
    @Override public int hashCode() { return code.hashCode(); }
    @Override public String toString() { return HashHelper.finish(new StringBuilder("OtherFailure(code="), code, ")"); }
}
