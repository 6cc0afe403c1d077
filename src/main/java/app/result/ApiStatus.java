/*
 * Provides four shared marker results, each created once in the static initializer. Callers test
 * them with ==, since the class has no fields to compare and no equals of its own.
 */
package app.result;

/**
 * A marker result with no fields. The four constants are distinct instances compared by identity.
 */
public final class ApiStatus extends ApiResult {
    /** A failure after a 2xx reply (the body did not decode). */
    public static final ApiStatus GENERIC_ERROR;
    public static final ApiStatus Saving;
    /** A 2xx reply whose body carries nothing the app reads (EmptyBodyMapper). */
    public static final ApiStatus DONE;
    /** A transport failure. */
    public static final ApiStatus NETWORK_ERROR;

    static {
        GENERIC_ERROR = new ApiStatus();
        Saving = new ApiStatus();
        DONE = new ApiStatus();
        NETWORK_ERROR = new ApiStatus();
    }
}
