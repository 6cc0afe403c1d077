/*
 * Carries an error reply as three final fields; retryAfter is a boxed Integer, so it can be null
 * when no wait was given.
 */
package app.result;

/**
 * A non-2xx reply (or a rejected id): the server code, the user message from ErrorMessages and the wait in seconds, if any.
 */
public final class ApiFailure extends ApiResult {
    public final String code;
    public final String message;
    public final Integer retryAfter;

    public ApiFailure(String code, String message, Integer retryAfter) {
        this.code = code;
        this.message = message;
        this.retryAfter = retryAfter;
    }
}
