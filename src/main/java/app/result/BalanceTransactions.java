/*
 * Carries the transaction list and truncated flag that ResponseMapper kind 11 unpacks from a
 * BalanceTransactionsResponse. Equality and hashing cover both fields, so two results with the
 * same list but different flags are unequal.
 */
package app.result;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BalanceTransactions extends ApiResult {
    public final boolean truncated;
    public final List transactions;

    public BalanceTransactions(List transactions, boolean truncated) {
        Intrinsics.checkNotNullParameter(transactions, "transactions");
        this.transactions = transactions;
        this.truncated = truncated;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof BalanceTransactions)) {
                return false;
            }
            BalanceTransactions balanceTransactions = (BalanceTransactions) other;
            if (!Intrinsics.areEqual(this.transactions, balanceTransactions.transactions) || this.truncated != balanceTransactions.truncated) {
                return false;
            }
        }
        return true;
    }

    /**
     * Multiplies the list hash by 31 and adds the flag hash; for an empty list with truncated true
     * that is 1 * 31 + 1231 = 1262.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.truncated) + (this.transactions.hashCode() * 31);
    }

    public final String toString() {
        return "BalanceTransactions(transactions=" + this.transactions + ", truncated=" + this.truncated + ")";
    }
}
