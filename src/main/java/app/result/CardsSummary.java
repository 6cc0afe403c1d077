/*
 * Holds the list that SecondaryResponseMapper kind 11 decodes from a JSON array of
 * CardCategorySummary entries. Null is rejected at construction; equality and hashing follow the
 * list's own element-by-element rules.
 */
package app.result;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CardsSummary extends ApiResult {
    public final List summary;

    public CardsSummary(List summary) {
        Intrinsics.checkNotNullParameter(summary, "summary");
        this.summary = summary;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof CardsSummary)) {
                return false;
            }
            CardsSummary cardsSummary = (CardsSummary) other;
            if (!Intrinsics.areEqual(this.summary, cardsSummary.summary)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // An empty summary hashes to 1, per the List hash contract.
        return this.summary.hashCode();
    }

    public final String toString() {
        return "CardsSummary(summary=" + this.summary + ")";
    }
}
