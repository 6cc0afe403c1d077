/*
 * Immutable description of one wallet-kind slot. It holds the kind and its label, an optional
 * wallet id, an active flag, a SlotShape, a required and an optional KindAction, and an optional
 * POS number and display name. Equality covers all nine fields.
 */
package app.session2;

import kotlin.jvm.internal.Intrinsics;
import util.HashHelper;

public final class KindSlot {

    /**
     * Must be non-null, because hashCode calls kind.hashCode() directly.
     */
    public final String kind;

    public final String kindLabel;

    /**
     * May be null, and then hashes as 0.
     */
    public final String walletId;

    /**
     * Stored separately from shape, and nothing in this class keeps the two consistent.
     */
    public final boolean isActive;

    public final SlotShape shape;

    /**
     * Required, because hashCode calls primaryAction.hashCode() with no null check.
     */
    public final KindAction primaryAction;

    /**
     * May be null, and then hashes as 0.
     */
    public final KindAction secondaryAction;

    /**
     * Optional like displayName; a null value hashes as 0 and compares null-safely.
     */
    public final String posNumber;

    public final String displayName;

    public KindSlot(String kind, String kindLabel, String walletId, boolean isActive, SlotShape shape, KindAction primaryAction, KindAction secondaryAction, String posNumber, String displayName) { this.kind = kind; this.kindLabel = kindLabel; this.walletId = walletId; this.isActive = isActive; this.shape = shape; this.primaryAction = primaryAction; this.secondaryAction = secondaryAction; this.posNumber = posNumber; this.displayName = displayName; }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof KindSlot)) return false;
        KindSlot that = (KindSlot) other;
        if (!Intrinsics.areEqual(kind, that.kind)) return false;
        if (!Intrinsics.areEqual(kindLabel, that.kindLabel)) return false;
        if (!Intrinsics.areEqual(walletId, that.walletId)) return false;
        if (isActive != that.isActive) return false;
        if (shape != that.shape) return false;
        if (primaryAction != that.primaryAction) return false;
        if (secondaryAction != that.secondaryAction) return false;
        if (!Intrinsics.areEqual(posNumber, that.posNumber)) return false;
        return Intrinsics.areEqual(displayName, that.displayName);
    }

    /**
     * Uses the 31-multiplier chain in declaration order, with kindLabel folded in through
     * HashHelper.mixString. Each nullable field adds 0 when null, and displayName is added last
     * with no trailing multiply.
     */
    @Override public int hashCode() {
        int result = HashHelper.mixString(kind.hashCode() * 31, 31, kindLabel);
        result = (result + (walletId == null ? 0 : walletId.hashCode())) * 31;
        result = (Boolean.hashCode(isActive) + result) * 31;
        result = (shape.hashCode() + result) * 31;
        result = (primaryAction.hashCode() + result) * 31;
        result = (result + (secondaryAction == null ? 0 : secondaryAction.hashCode())) * 31;
        result = (result + (posNumber == null ? 0 : posNumber.hashCode())) * 31;
        return result + (displayName == null ? 0 : displayName.hashCode());
    }

    /**
     * Prints all nine fields by name, and hands displayName and the closing parenthesis to
     * HashHelper.finish.
     */
    @Override public String toString() {
        return HashHelper.finish(new StringBuilder("KindSlot(kind=").append(kind).append(", kindLabel=").append(kindLabel)
                .append(", walletId=").append(walletId).append(", isActive=").append(isActive).append(", shape=").append(shape)
                .append(", primaryAction=").append(primaryAction).append(", secondaryAction=").append(secondaryAction).append(", posNumber=")
                .append(posNumber).append(", displayName="), displayName, ")");
    }
}
