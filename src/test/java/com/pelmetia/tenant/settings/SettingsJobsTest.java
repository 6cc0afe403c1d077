/*
 * Tests SettingsActivity and DeviceRoleActivity around the device role kept by RoleStore. The hub
 * shows the current role, hides navigation on a capture-only device, sends a device with no role
 * back to MainActivity, and signs out. The role screen stores the chosen role and restarts at
 * MainActivity when the change affects navigation. storeRole writes the role's enum name under the
 * "role" key with commit, so it is stored before the activity under test is built. next returns
 * null when no activity was started, which lets tests assert that nothing was launched.
 */
package com.pelmetia.tenant.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.session.SessionStore;
import com.pelmetia.tenant.AppTestBase;
import com.pelmetia.tenant.MainActivity;
import com.pelmetia.tenant.R;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import roles.RoleRecord;
import roles.RoleStore;

/** The settings hub and the role screen. */
public class SettingsJobsTest extends AppTestBase {
    private SessionStore sessions;

    @Before
    public void signInFirst() {
        // signIn runs before the SessionStore is created, so sessions.load() can later show that
        // sign-out removed the stored session.
        signIn();
        sessions = new SessionStore(RuntimeEnvironment.getApplication());
    }

    private static void storeRole(RoleRecord role) {
        new RoleStore(RuntimeEnvironment.getApplication()).preferences.edit().putString("role", role.name()).commit();
    }

    private static String next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void theHubShowsTheRoleAndHidesTheNavigationOfACaptureOnlyDevice() {
        storeRole(RoleRecord.MANAGE_ONLY);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("الدور الحالي: الإدارة فقط", settings.roleCurrentView.getText().toString());
        assertEquals(View.VISIBLE, settings.bottomNav.getVisibility());
        settings.findViewById(R.id.role_row).performClick();
        assertEquals(DeviceRoleActivity.class.getName(), next(settings));

        storeRole(RoleRecord.CAPTURE_ONLY);
        // The hub reads the role when it is built, so a new activity is created after the role
        // changes. The history divider hides together with the bottom bar.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, settings.bottomNav.getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.history_divider).getVisibility());
    }

    @Test
    public void withoutARoleTheHubSendsBackToTheStart() {
        // No role is stored here, so the hub starts MainActivity during setup.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(settings));
    }

    @Test
    public void signingOutEndsTheSessionOnTheServerAndHere() throws Exception {
        storeRole(RoleRecord.MANAGE_ONLY);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.sign_out).performClick();
        waitFor(settings::isFinishing);
        assertEquals(MainActivity.class.getName(), next(settings));
        assertNull(sessions.load());
        // Sign-out makes exactly one logout request and clears the local session before the hub
        // finishes.
        assertEquals(java.util.Arrays.asList("POST /auth/session/logout"), requests());
    }

    @Test
    public void changingTheRoleStoresItAndANavigationChangeStartsOver() {
        storeRole(RoleRecord.MANAGE_ONLY);
        DeviceRoleActivity screen = Robolectric.buildActivity(DeviceRoleActivity.class).setup().get();
        TextView status = screen.statusView;
        // Tapping the role that is already stored reports no change; the status only restates the
        // current role.
        screen.findViewById(R.id.choice_manage_only).performClick();
        assertEquals("الدور الحالي: الإدارة فقط", status.getText().toString());

        screen.findViewById(R.id.choice_capture_and_manage).performClick();
        assertEquals("تم تغيير الدور إلى: التقاط المدفوعات والإدارة", status.getText().toString());
        assertEquals(RoleRecord.CAPTURE_AND_MANAGE, new RoleStore(screen).getRole());
        // 1600 ms of looper time passes. Moving between two roles that both keep navigation starts
        // nothing, while moving to capture-only starts MainActivity after the same delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertNull(next(screen));

        screen.findViewById(R.id.choice_capture_only).performClick();
        assertEquals("تم تغيير الدور، وهو غير مفعّل على هذا الجهاز", status.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(MainActivity.class.getName(), next(screen));
    }
}
