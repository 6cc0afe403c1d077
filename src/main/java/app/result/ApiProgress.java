package app.result;

/**
 * A marker result with no fields. The four constants are distinct instances compared by identity.
 */
public final class ApiProgress extends ApiResult {
    public static final ApiProgress Loading;
    public static final ApiProgress Saving;
    public static final ApiProgress Retrying;
    public static final ApiProgress Cancelled;
    /** A failure after a 2xx reply (the body did not decode): the same marker as Loading. */
    public static final ApiProgress GENERIC_ERROR;
    /** A transport failure: the same marker as Cancelled. */
    public static final ApiProgress NETWORK_ERROR;

    static {
        ApiProgress apiProgress = new ApiProgress();
        Loading = apiProgress;
        ApiProgress apiProgress2 = new ApiProgress();
        Saving = apiProgress2;
        ApiProgress apiProgress3 = new ApiProgress();
        Retrying = apiProgress3;
        ApiProgress apiProgress4 = new ApiProgress();
        Cancelled = apiProgress4;
        GENERIC_ERROR = Loading;
        NETWORK_ERROR = Cancelled;
    }
}
