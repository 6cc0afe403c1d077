/*
 * Screen state for a success, wrapping one Extracted value. Equality delegates to Extracted's
 * field-by-field equals, and extracted must be non-null because hashCode dereferences it.
 */
package app.session2;

import kotlin.jvm.internal.Intrinsics;
import state.ScreenState;

public final class OkState extends ScreenState {
    public final Extracted extracted;
    public OkState(Extracted extracted) { super(0); this.extracted = extracted; }
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OkState)) return false;
        return Intrinsics.areEqual(extracted, ((OkState) other).extracted);
    }
    @Override public int hashCode() { return extracted.hashCode(); }
    @Override public String toString() { return "Ok(extracted=" + extracted + ")"; }
}
