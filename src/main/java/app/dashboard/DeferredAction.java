/*
 * Runs a mode-chosen screen action when invoked and returns Unit, so it can be passed wherever a
 * Kotlin no-argument callback is expected.
 */
package app.dashboard;

import android.app.Activity;
import android.content.Intent;

import com.pelmetia.tenant.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A screen action without arguments, chosen by mode: the top bar's back action, or an action run
 * later through ViewUtils.post.
 * <ul>
 * <li>12 (the network name is accepted): starts over at MainActivity in a new task with the back
 * stack cleared, which routes to the next screen, and closes this one;</li>
 * <li>any other mode (1 top-up back, 9 customer back, 11 notifications back): closes the
 * activity.</li>
 * </ul>
 */
public final class DeferredAction implements Function0<Unit> {
    public final int mode;
    public final Activity activity;

    public DeferredAction(int mode, Activity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        Activity activity = this.activity;
        switch (this.mode) {
            case 12:
                // The new-task and clear-task flags drop every activity of the old task, so Back
                // cannot return to the screens left behind.
                activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                // This screen is also finished explicitly after the start.
                activity.finish();
                return Unit.INSTANCE;
            default:
                activity.finish();
                return Unit.INSTANCE;
        }
    }
}
