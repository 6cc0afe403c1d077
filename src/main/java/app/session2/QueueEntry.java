/*
 * Holds one upload-queue row as immutable fields. To change the attempt count, the state or the
 * last error, build a new instance through the constructor. toString prints every field.
 */
package app.session2;

import com.pelmetia.tenant.capture.CaptureEvent;

import queue.QueueState;

/**
 * One captured payment waiting in the upload queue.
 */
public final class QueueEntry {
    /** Position in the queue: entries are uploaded, and listed, in ascending seq order. */
    public final long seq;
    /** The id the upload carries, so the server can tell a retry from a new payment. */
    public final String syncId;
    public final CaptureEvent event;
    /** Amount in halalas. */
    public final int amount;
    /** Uploads tried so far. */
    public final int attempts;
    public final QueueState state;
    /** Error code of the last failed upload; null when none was recorded. */
    public final String lastError;

    public QueueEntry(long seq, String syncId, CaptureEvent event, int amount, int attempts, QueueState state, String lastError) {
        this.seq = seq;
        this.syncId = syncId;
        this.event = event;
        this.amount = amount;
        this.attempts = attempts;
        this.state = state;
        this.lastError = lastError;
    }

    @Override
    public String toString() {
        // Lists all seven fields, including syncId and the whole event, so the string shows
        // everything the entry holds.
        return "QueueEntry(seq=" + seq + ", syncId=" + syncId + ", event=" + event + ", amount=" + amount
                + ", attempts=" + attempts + ", state=" + state + ", lastError=" + lastError + ")";
    }
}
