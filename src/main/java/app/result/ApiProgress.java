package app.result;

/**
 * A marker result with no fields. The four constants are distinct instances compared by identity.
 */
public final class ApiProgress extends ApiResult {
    /** A failure after a 2xx reply (the body did not decode). */
    public static final ApiProgress GENERIC_ERROR;
    public static final ApiProgress Saving;
    /** A 2xx reply whose body carries nothing the app reads (ResponseHandlers). */
    public static final ApiProgress DONE;
    /** A transport failure. */
    public static final ApiProgress NETWORK_ERROR;

    static {
        GENERIC_ERROR = new ApiProgress();
        Saving = new ApiProgress();
        DONE = new ApiProgress();
        NETWORK_ERROR = new ApiProgress();
    }
}
