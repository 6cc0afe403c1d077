/*
 * Wraps one QueueEntry as a ValidationBase result. Two AddedEntry values are equal when their
 * entries are equal, and entry must be non-null because hashCode dereferences it.
 */
package app.session2;

import common.ValidationBase;
import kotlin.jvm.internal.Intrinsics;

public final class AddedEntry extends ValidationBase {
    public final QueueEntry entry;
    public AddedEntry(QueueEntry entry) { this.entry = entry; }
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AddedEntry)) return false;
        return Intrinsics.areEqual(entry, ((AddedEntry) other).entry);
    }
    @Override public int hashCode() { return entry.hashCode(); }
    @Override public String toString() { return "Added(entry=" + entry + ")"; }
}
