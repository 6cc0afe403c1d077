/*
 * Comparator for sorting QueueEntry values by their seq field in ascending order, so lower
 * positions come first.
 */
package app.session2;

import java.util.Comparator;

/**
 * Orders capture-queue entries by their queue position (seq), oldest first. The mode is the
 * caller's comparator id; 1 is the only one in use.
 */
public final class SeqComparator implements Comparator<QueueEntry> {
    public final int mode;

    public SeqComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(QueueEntry a, QueueEntry b) {
        // Long.compare cannot overflow, unlike subtracting two longs and casting the difference;
        // equal seq values compare as 0, so their relative order is left to the sort.
        return Long.compare(a.seq, b.seq);
    }
}
