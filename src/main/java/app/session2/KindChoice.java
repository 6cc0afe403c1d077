/*
 * Immutable value pairing a kind string with its display label and an active flag, built once per
 * kind by KindChoices.buildChoices. Equality compares all three fields.
 */
package app.session2;

import kotlin.jvm.internal.Intrinsics;
import util.HashHelper;

/** One wallet kind as a choice: its label plus whether an active wallet of that kind exists. */
public final class KindChoice {
    public final String kind;
    public final String kindLabel;
    public final boolean alreadyActive;
    /**
     * kind must be non-null because hashCode calls kind.hashCode(), and kindLabel is hashed
     * through HashHelper.mixString.
     */
    public KindChoice(String kind, String kindLabel, boolean alreadyActive) { this.kind = kind; this.kindLabel = kindLabel; this.alreadyActive = alreadyActive; }
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof KindChoice)) return false;
        KindChoice that = (KindChoice) other;
        if (!Intrinsics.areEqual(kind, that.kind)) return false;
        if (!Intrinsics.areEqual(kindLabel, that.kindLabel)) return false;
        return alreadyActive == that.alreadyActive;
    }
    /**
     * Chains kind and then kindLabel with multiplier 31, then adds the boolean hash last, so
     * flipping alreadyActive alone changes the result.
     */
    @Override public int hashCode() {
        int result = HashHelper.mixString(kind.hashCode() * 31, 31, kindLabel);
        return Boolean.hashCode(alreadyActive) + result;
    }
    @Override public String toString() { return "KindChoice(kind=" + kind + ", kindLabel=" + kindLabel + ", alreadyActive=" + alreadyActive + ")"; }
}
