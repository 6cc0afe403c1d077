/*
 * Generic CommandOutcome wrapper holding a payload of any type, fixed at construction.
 */
package app.session2;

/**
 * A loader call that succeeded, carrying the loader's payload.
 */
public final class SuccessResult<T> extends CommandOutcome {
    public final T payload;

    public SuccessResult(T payload) {
        this.payload = payload;
    }
}
