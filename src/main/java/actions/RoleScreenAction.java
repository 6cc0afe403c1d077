/*
 * Runs one of the role screen's two exits, picked by mode, and returns Unit so it can serve as a
 * Kotlin no-argument callback.
 */
package actions;

import com.pelmetia.tenant.settings.DeviceRoleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Leaving the role screen: mode 0 (back) closes it, mode 1 (the navigation changed) starts over at
 * MainActivity.
 */
public final class RoleScreenAction implements Function0<Unit> {
    public final DeviceRoleActivity activity;
    public final int mode;

    public RoleScreenAction(DeviceRoleActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public Unit invoke() {
        if (mode == 0) {
            activity.finish();
        } else {
            // Every mode other than 0 comes here.
            activity.goToMain();
        }
        return Unit.INSTANCE;
    }
}
