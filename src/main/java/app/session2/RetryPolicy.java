/*
 * Keeps the retry timings as constants, and derives the attempt cap from the length of the
 * schedule.
 */
package app.session2;

import java.util.List;

/**
 * How capture uploads are retried: the wait before each retry, and the number of attempts after
 * which an entry counts as stuck (the first try plus one per wait).
 */
public final class RetryPolicy {
    /** Waits before the 2nd, 3rd, ... attempt, in milliseconds. */
    public static final List<Long> backoffSchedule = kotlin.collections.CollectionsKt.listOf(60_000L, 300_000L, 900_000L, 3_600_000L);

    /**
     * Example: four waits, from 1 minute to 60 minutes, give 4 + 1 = 5 attempts, and adding a wait
     * raises the cap by one.
     */
    public static final Integer maxAttempts = backoffSchedule.size() + 1;

    private RetryPolicy() {
    }
}
