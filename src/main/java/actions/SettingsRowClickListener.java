package actions;

import android.content.Intent;
import android.view.View;

import com.pelmetia.tenant.MainActivity;
import com.pelmetia.tenant.R;
import com.pelmetia.tenant.settings.DeviceRoleActivity;
import com.pelmetia.tenant.settings.SettingsActivity;

import app.session.HttpSessionFactory;
import app.session.SessionLogoutUseCase;

/**
 * The settings rows: 0 opens the role screen; 1 (signing scan), 2 (certificate thumbprint) and
 * 3 (capture history) belong to the device-capture tools, which this build does not have, and say
 * so; 4 signs out off the main thread and starts over at MainActivity, which opens the login.
 */
public final class SettingsRowClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int row;

    public SettingsRowClickListener(SettingsActivity activity, int row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        switch (row) {
            case 0:
                activity.startActivity(new Intent(activity, DeviceRoleActivity.class));
                return;
            case 4:
                view.setEnabled(false);
                SessionLogoutUseCase logout = new SessionLogoutUseCase(
                        HttpSessionFactory.createClient(activity.networkClient), activity.settingsController);
                new Thread(() -> {
                    logout.logout();
                    activity.runOnUiThread(() -> {
                        activity.startActivity(new Intent(activity, MainActivity.class).addFlags(268468224));
                        activity.finish();
                    });
                }).start();
                return;
            default:
                activity.showSuccess(activity.getString(R.string.settings_tool_unavailable));
        }
    }
}
