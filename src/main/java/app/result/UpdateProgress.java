/*
 * Two data-free UpdateState values, each a single shared instance created when the class loads.
 */
package app.result;

public final class UpdateProgress extends UpdateState {
    public static final UpdateProgress Checking;
    public static final UpdateProgress Installing;

    static {
        Checking = new UpdateProgress();
        Installing = new UpdateProgress();
    }
}
