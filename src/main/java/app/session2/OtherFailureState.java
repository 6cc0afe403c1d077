/*
 * Screen state carrying a failure code. Equality needs the same class and equal codes, so it never
 * equals an OtherFailure or OtherFailureEvent with the same code, even though all three print the
 * same. code must be non-null for hashCode.
 */
package app.session2;

import kotlin.jvm.internal.Intrinsics;
import state.ScreenState;
import util.HashHelper;

public final class OtherFailureState extends ScreenState {
    public final String code;
    public OtherFailureState(String code) { super(0); this.code = code; }
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OtherFailureState)) return false;
        return Intrinsics.areEqual(code, ((OtherFailureState) other).code);
    }
    @Override public int hashCode() { return code.hashCode(); }
    @Override public String toString() { return HashHelper.finish(new StringBuilder("OtherFailure(code="), code, ")"); }
}
