/*
 * A capture-queue entry has only two upload states, and this enum has no done or failed state.
 */
package queue;

/**
 * Upload state of a capture-queue entry: PENDING is still retried; STUCK has used up its attempts
 * (RetryPolicy.maxAttempts) and waits for the user.
 */
public enum QueueState {
    PENDING,
    STUCK
}
