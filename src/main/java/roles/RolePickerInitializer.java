/*
 * Builds the role picker's lazy objects by mode: 0 gives a RoleStore over the activity, and any
 * other value gives a RolePresenter.
 */
package roles;

import com.pelmetia.tenant.role.DeviceRolePickerActivity;

import core.NetworkNameReader;

import kotlin.jvm.functions.Function0;

/**
 * The lazy parts of the role picker: mode 0 builds the role store, mode 1 the presenter.
 */
public final class RolePickerInitializer implements Function0<Object> {
    public final DeviceRolePickerActivity activity;
    public final int mode;

    public RolePickerInitializer(DeviceRolePickerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        if (mode == 0) {
            return new RoleStore(activity);
        }
        // Building the presenter reads prefsLazy.getValue, so the activity's lazy preferences are
        // created at that point if they were not already.
        return new RolePresenter(new NetworkNameReader(activity), activity.prefsLazy.getValue());
    }
}
