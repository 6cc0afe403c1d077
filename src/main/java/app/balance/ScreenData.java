/*
 * Immutable holder for the balance screen's transaction list and truncated flag, with value
 * equality over both fields.
 */
package app.balance;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ScreenData {
    public final List transactions;
    public final boolean truncated;

    public ScreenData(List transactions, boolean truncated) {
        Intrinsics.checkNotNullParameter(transactions, "transactions");
        // Keeps the caller's list reference, so later changes to that list show up in equals and
        // hashCode.
        this.transactions = transactions;
        this.truncated = truncated;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ScreenData)) return false;
        ScreenData that = (ScreenData) other;
        if (!Intrinsics.areEqual(this.transactions, that.transactions)) return false;
        return this.truncated == that.truncated;
    }

    @Override
    public int hashCode() {
        int result = transactions.hashCode();
        // Example: an empty list hashes to 1 and false to 1237, giving 1 * 31 + 1237 = 1268.
        return (result * 31) + Boolean.hashCode(truncated);
    }

    public String toString() {
        return "ScreenData(transactions=" + this.transactions + ", truncated=" + this.truncated + ')';
    }
}
