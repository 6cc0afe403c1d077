/*
 * Turns a tap on a role button into applyRole with the RoleRecord whose ordinal is this button's
 * index.
 */
package roles;

import android.view.View;

import com.pelmetia.tenant.role.DeviceRolePickerActivity;

/**
 * A role button of the first-run picker: the index is the RoleRecord's ordinal.
 */
public final class RolePickerClickListener implements View.OnClickListener {
    public final DeviceRolePickerActivity activity;
    public final int index;

    public RolePickerClickListener(DeviceRolePickerActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // An index outside the enum throws ArrayIndexOutOfBoundsException, and reordering
        // RoleRecord changes which role each button picks.
        activity.applyRole(RoleRecord.values()[index]);
    }
}
