/*
 * Screen state holding an arbitrary payload object, which may be null. equals compares null-safely
 * and hashCode maps a null payload to 0, so two SavedState values that both hold null are equal.
 */
package app.session2;

import kotlin.jvm.internal.Intrinsics;
import state.ScreenState;

public final class SavedState extends ScreenState {
    public final Object payload;
    public SavedState(Object payload) { super(0); this.payload = payload; }
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SavedState)) return false;
        return Intrinsics.areEqual(payload, ((SavedState) other).payload);
    }
    @Override public int hashCode() { return payload == null ? 0 : payload.hashCode(); }
    @Override public String toString() { return "Saved(payload=" + payload + ")"; }
}
