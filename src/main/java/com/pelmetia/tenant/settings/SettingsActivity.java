/*
 * Main settings screen. onCreate creates the session, role and name stores and binds the status,
 * icon, role-line and bottom-navigation views. It wires the bottom navigation and five
 * SettingsRowClickListener instances, indexes 0 to 4, then reads the stored role. With no stored
 * role it restarts at MainActivity in a fresh task. Otherwise it shows the role label and sets the
 * history divider and the bottom navigation to the role's showsNavigation flag. showWarning puts
 * an obtrusive warning into the status area and needs onCreate's view binding first.
 */
package com.pelmetia.tenant.settings;

import roles.RoleRecord;
import roles.RoleStore;

import nav.NavSelectListener;
import actions.RowAccessibility;
import actions.SettingsRowClickListener;

import app.dashboard.BottomNavItem;

import app.ui.ViewUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetia.tenant.MainActivity;
import com.pelmetia.tenant.R;
import com.pelmetia.tenant.network.ApiClient;
import com.pelmetia.tenant.ui.BottomNavView;

import androidx.appcompat.app.AppCompatActivity;

import app.session.SessionStore;

import androidx.core.content.ContextCompat;

import app.profile.name.NameStore;

import androidx.core.view.ViewCompat;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsActivity extends AppCompatActivity {
    public final ApiClient networkClient = new ApiClient();
    /**
     * The view fields are bound in onCreate. Any method reading one earlier throws an
     * uninitialized-property exception.
     */
    public BottomNavView bottomNav;
    public SessionStore sessionStore;
    public NameStore nameStore;
    public RoleStore roleStore;
    public TextView statusView;
    public ImageView statusIcon;
    public TextView roleCurrentView;
    public boolean initialized;

    /**
     * Always obtrusive, with no info variant: live region on, warning triangle, semantic_warning
     * tint, and an obtrusive announcement.
     */
    public final void showWarning(String text) {
        TextView textView = this.statusView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusView");
            throw null;
        }
        // Switched to obtrusive before the text is set, so the new message is announced that way.
        ViewUtils.setLiveRegion(textView, true);
        TextView textView2 = this.statusView;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusView");
            throw null;
        }
        textView2.setText(text);
        ImageView imageView = this.statusIcon;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusIcon");
            throw null;
        }
        imageView.setVisibility(View.VISIBLE);
        ImageView imageView2 = this.statusIcon;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusIcon");
            throw null;
        }
        imageView2.setImageResource(R.drawable.ic_warning_triangle);
        // The color is resolved once and applied to both the icon and the text.
        int color = ContextCompat.getColor(this, R.color.semantic_warning);
        ImageView imageView3 = this.statusIcon;
        if (imageView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusIcon");
            throw null;
        }
        imageView3.setColorFilter(color);
        TextView textView3 = this.statusView;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusView");
            throw null;
        }
        textView3.setTextColor(color);
        TextView textView4 = this.statusView;
        if (textView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusView");
            throw null;
        }
        ViewUtils.announceStatus(textView4, true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // The stores are created first; roleStore must exist before the role read at the end of
        // onCreate.
        this.sessionStore = new SessionStore(this);
        this.roleStore = new RoleStore(this);
        this.nameStore = new NameStore(this);
        View statusText = findViewById(R.id.settings_status_text);
        Intrinsics.checkNotNullExpressionValue(statusText, "findViewById(...)");
        this.statusView = (TextView) statusText;
        View statusImage = findViewById(R.id.settings_status_icon);
        Intrinsics.checkNotNullExpressionValue(statusImage, "findViewById(...)");
        this.statusIcon = (ImageView) statusImage;
        View roleCurrentText = findViewById(R.id.settings_role_current_text);
        Intrinsics.checkNotNullExpressionValue(roleCurrentText, "findViewById(...)");
        this.roleCurrentView = (TextView) roleCurrentText;
        View bottomNavBar = findViewById(R.id.bottom_nav);
        Intrinsics.checkNotNullExpressionValue(bottomNavBar, "findViewById(...)");
        this.bottomNav = (BottomNavView) bottomNavBar;
        TextView textView = this.statusView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusView");
            throw null;
        }
        // Starts non-obtrusive. showWarning switches it to obtrusive when a message is shown.
        ViewUtils.setLiveRegion(textView, false);
        BottomNavView bottomNavView = this.bottomNav;
        if (bottomNavView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
            throw null;
        }
        // Bound before the role check, which may still hide it.
        ViewUtils.setupBottomNav(this, bottomNavView, BottomNavItem.Settings, new NavSelectListener(0, this));
        // The four rows each get a RowAccessibility(0) delegate plus a click listener. Listener
        // indexes 0 to 3 follow the row order, and index 4 goes to sign-out, which gets no
        // delegate.
        View roleRow = findViewById(R.id.role_row);
        Intrinsics.checkNotNull(roleRow);
        ViewCompat.setAccessibilityDelegate(roleRow, new RowAccessibility(0));
        roleRow.setOnClickListener(new SettingsRowClickListener(this, 0));
        View signingScanRow = findViewById(R.id.signing_scan_row);
        Intrinsics.checkNotNull(signingScanRow);
        ViewCompat.setAccessibilityDelegate(signingScanRow, new RowAccessibility(0));
        signingScanRow.setOnClickListener(new SettingsRowClickListener(this, 1));
        View copyThumbprintRow = findViewById(R.id.copy_thumbprint_row);
        Intrinsics.checkNotNull(copyThumbprintRow);
        ViewCompat.setAccessibilityDelegate(copyThumbprintRow, new RowAccessibility(0));
        copyThumbprintRow.setOnClickListener(new SettingsRowClickListener(this, 2));
        View historyRow = findViewById(R.id.history_row);
        Intrinsics.checkNotNull(historyRow);
        ViewCompat.setAccessibilityDelegate(historyRow, new RowAccessibility(0));
        historyRow.setOnClickListener(new SettingsRowClickListener(this, 3));
        findViewById(R.id.sign_out).setOnClickListener(new SettingsRowClickListener(this, 4));
        RoleStore roleStore = this.roleStore;
        if (roleStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("roleStore");
            throw null;
        }
        // The role is read only after all wiring. A null role leaves the screen at once,
        // discarding that setup.
        RoleRecord role = roleStore.getRole();
        if (role == null) {
            // New task with the back stack cleared.
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
            // Returning here keeps the role line and the navigation visibility from being set for
            // a missing role.
            return;
        }
        TextView textView5 = this.roleCurrentView;
        if (textView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("roleCurrentView");
            throw null;
        }
        // Ordinal 0, 1 or 2 picks the label id in the same order DeviceRoleActivity uses. Any
        // other ordinal throws. Example: ordinal 1 gives settings_role_capture_only.
        int labelId;
        int ordinal = role.ordinal();
        if (ordinal == 0) {
            labelId = R.string.settings_role_capture_and_manage;
        } else if (ordinal == 1) {
            labelId = R.string.settings_role_capture_only;
        } else {
            if (ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            labelId = R.string.settings_role_manage_only;
        }
        Object[] formatArgs = new Object[1];
        String label = getString(labelId);
        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
        formatArgs[0] = label;
        // The label is the single format argument of settings_role_current.
        textView5.setText(getString(R.string.settings_role_current, formatArgs));
        // The divider and the bottom navigation always appear or disappear together.
        boolean showsNavigation = role.showsNavigation;
        findViewById(R.id.history_divider).setVisibility(showsNavigation ? View.VISIBLE : View.GONE);
        BottomNavView bottomNavView2 = this.bottomNav;
        if (bottomNavView2 != null) {
            // With showsNavigation false, the bottom navigation wired above stays bound but is
            // GONE.
            bottomNavView2.setVisibility(showsNavigation ? View.VISIBLE : View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
            throw null;
        }
    }
}
