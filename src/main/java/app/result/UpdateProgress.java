package app.result;

/**
 * Has no fields, so equality is reference identity. Compare against Checking and Installing by
 * reference.
 */
public final class UpdateProgress extends UpdateState {
    public static final UpdateProgress Checking;
    public static final UpdateProgress Installing;

    static {
        UpdateProgress updateProgress = new UpdateProgress();
        Checking = updateProgress;
        UpdateProgress updateProgress2 = new UpdateProgress();
        Installing = updateProgress2;
    }
}
