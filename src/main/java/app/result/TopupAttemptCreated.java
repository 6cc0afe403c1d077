/*
 * Holds only the new attempt's id string, as its one final field.
 */
package app.result;

/**
 * The id of a new top-up attempt, ResponseMapper default kind (29).
 */
public final class TopupAttemptCreated extends ApiResult {
    public final String attemptId;

    public TopupAttemptCreated(String attemptId) {
        this.attemptId = attemptId;
    }
}
