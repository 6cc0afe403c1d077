/*
 * Handles clicks on the settings rows, chosen by row index. Row 0 starts the role activity
 * directly. Row 4 builds a logout use case from the activity's network client and session store
 * and launches LogoutJob in the activity's lifecycle scope. Every other index shows the same
 * unavailable warning. LogoutJob runs the logout on the IO dispatcher and then replaces the task
 * with MainActivity.
 */
package actions;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.pelmetia.tenant.MainActivity;
import com.pelmetia.tenant.R;
import com.pelmetia.tenant.settings.DeviceRoleActivity;
import com.pelmetia.tenant.settings.SettingsActivity;

import app.session.HttpSessionFactory;
import app.session.SessionLogoutUseCase;
import app.util.IoThenMainCoroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The settings rows: 0 opens the role screen; 1 (signing scan), 2 (certificate thumbprint) and
 * 3 (capture history) lead to tools that are not part of this app, and say so; 4 signs out off the
 * main thread and starts over at MainActivity, which opens the login.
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
                // Disabled before launching, so a second tap cannot start another logout while the
                // first runs; the screen is finished afterwards rather than re-enabled.
                view.setEnabled(false);
                SessionLogoutUseCase logout = new SessionLogoutUseCase(
                        HttpSessionFactory.createClient(activity.networkClient), activity.sessionStore);
                // The lifecycle scope cancels the job if the settings screen is destroyed first.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new LogoutJob(activity, logout, null));
                return;
            // Rows 1 to 3, and any index not handled above, show the same warning.
            default:
                activity.showWarning(activity.getString(R.string.settings_tool_unavailable));
        }
    }

    /** Signs out on the IO dispatcher, then starts over at MainActivity on the main thread. */
    private static final class LogoutJob extends IoThenMainCoroutine {
        private final SettingsActivity activity;
        private final SessionLogoutUseCase logout;

        LogoutJob(SettingsActivity activity, SessionLogoutUseCase logout, Continuation continuation) {
            super(continuation);
            this.activity = activity;
            this.logout = logout;
        }

        @Override
        public final Continuation create(Object value, Continuation completion) {
            return new LogoutJob(activity, logout, completion);
        }

        @Override
        protected final Function2 ioCall() {
            // The lambda ignores its scope and continuation and calls logout directly on the IO
            // dispatcher; its return value becomes onResult's argument.
            return (scope, completion) -> logout.logout();
        }

        @Override
        protected final void onResult(Object result) {
            // The result is not inspected, so MainActivity is started whatever the logout
            // returned. Clearing the task keeps Back from returning to settings.
            activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            activity.finish();
        }
    }
}
