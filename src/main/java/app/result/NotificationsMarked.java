/*
 * Holds the marked count as a plain int, fixed at construction.
 */
package app.result;

/**
 * How many notifications were marked read, ResponseMapper kind 22.
 */
public final class NotificationsMarked extends ApiResult {
    public final int count;

    public NotificationsMarked(int count) {
        this.count = count;
    }
}
