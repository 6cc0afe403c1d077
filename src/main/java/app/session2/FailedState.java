/*
 * Screen state for a failure, carrying one FailureReason. Two FailedState values are equal exactly
 * when they hold the same enum constant, and reason must be non-null for hashCode.
 */
package app.session2;

import state.ScreenState;

public final class FailedState extends ScreenState {
    public final FailureReason reason;
    public FailedState(FailureReason reason) { super(0); this.reason = reason; }
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FailedState)) return false;
        return reason == ((FailedState) other).reason;
    }
    @Override public int hashCode() { return reason.hashCode(); }
    @Override public String toString() { return "Failed(reason=" + reason + ")"; }
}
