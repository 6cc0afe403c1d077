package app.session2;

/**
 * One captured payment waiting in the upload queue.
 */
public final class QueueEntry {
}
