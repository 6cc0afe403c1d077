/*
 * Applies the role whose ordinal is index when its button is clicked.
 */
package actions;

import android.view.View;

import com.pelmetia.tenant.settings.DeviceRoleActivity;

import roles.RoleRecord;

/**
 * A role button of the settings role screen: the index is the RoleRecord's ordinal.
 */
public final class RoleChoiceClickListener implements View.OnClickListener {
    public final DeviceRoleActivity activity;
    public final int index;

    public RoleChoiceClickListener(DeviceRoleActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // index must lie within RoleRecord.values(); otherwise the click throws
        // ArrayIndexOutOfBoundsException.
        activity.applyRole(RoleRecord.values()[index]);
    }
}
