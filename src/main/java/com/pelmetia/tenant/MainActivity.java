/*
 * Picks the first screen at launch from stored state and hands over to it at once. nextScreen
 * checks, in order, the stored session, the saved network name and the device role, and stops at
 * the first one missing. With all three present, it opens the dashboard.
 */
package com.pelmetia.tenant;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmetia.tenant.auth.LoginActivity;
import com.pelmetia.tenant.profile.NetworkNameActivity;
import com.pelmetia.tenant.role.DeviceRolePickerActivity;

import app.plan.TourNavigator;
import app.profile.name.NameStore;
import app.session.SessionStore;
import app.session.StoredSession;
import roles.RoleStore;

/**
 * The launcher. It shows nothing: it opens the first screen that applies (login, the network name,
 * the device role, else the home) and finishes.
 */
public final class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(nextScreen());
        // Finishing right after starting keeps the launcher out of the back stack.
        finish();
    }

    private Intent nextScreen() {
        SessionStore sessionStore = new SessionStore(this);
        StoredSession session;
        try {
            session = sessionStore.load();
        } catch (Exception e) {
            // A session that cannot be decrypted is dropped; the user signs in again.
            sessionStore.clear();
            // After clearing, the flow goes on as if no session were stored.
            session = null;
        }
        if (session == null) {
            return new Intent(this, LoginActivity.class);
        }
        String name = new NameStore(this).read();
        // A blank name counts as none, for example "  " trims to empty.
        if (name == null || name.trim().isEmpty()) {
            return new Intent(this, NetworkNameActivity.class);
        }
        if (new RoleStore(this).getRole() == null) {
            return new Intent(this, DeviceRolePickerActivity.class);
        }
        // All three are set, so TourNavigator supplies the dashboard intent.
        return TourNavigator.dashboardIntent(this);
    }
}
