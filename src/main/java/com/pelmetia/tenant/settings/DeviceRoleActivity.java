/*
 * Settings screen for changing the device role after setup. onCreate creates a RoleStore and binds
 * the status, icon and current-role views. onResume, and every successful change, refresh the
 * current-role line. A missing stored role always sends the user back to MainActivity in a fresh
 * task. applyRole converts the stored and selected RoleRecord to DeviceRole by ordinal and writes
 * only when they differ. It wraps the result as RoleUnchanged, RoleFailed or RoleChanged, then
 * turns that into a status message. When the enabled flag differs between the old and new role, it
 * also posts a RoleScreenAction with index 1.
 */
package com.pelmetia.tenant.settings;

import roles.RoleRecord;
import roles.RoleStore;

import util.Outcome;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import app.ui.ViewUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetia.tenant.MainActivity;
import com.pelmetia.tenant.R;
import com.pelmetia.tenant.ui.TopBarView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import actions.RoleChoiceClickListener;
import actions.RoleScreenAction;

import app.session2.RoleChanged;
import app.session2.RoleFailed;
import app.session2.RoleUnchanged;
import app.session2.DeviceRole;

public final class DeviceRoleActivity extends AppCompatActivity {
    /**
     * These four fields are assigned in onCreate. Every method below throws an
     * uninitialized-property exception if it runs before that.
     */
    public ImageView statusIcon;
    public RoleStore roleStore;
    public TextView statusView;
    public TextView roleCurrentView;

    /**
     * Maps by ordinal, so DeviceRole must keep the order CAPTURE_AND_MANAGE, CAPTURE_ONLY,
     * MANAGE_ONLY. Any other ordinal throws.
     */
    public static RoleRecord toRole(DeviceRole walletRole) {
        int ordinal = walletRole.ordinal();
        if (ordinal == 0) {
            return RoleRecord.CAPTURE_AND_MANAGE;
        }
        if (ordinal == 1) {
            return RoleRecord.CAPTURE_ONLY;
        }
        if (ordinal == 2) {
            return RoleRecord.MANAGE_ONLY;
        }
        throw new NoWhenBranchMatchedException();
    }

    /** Starts over at MainActivity and closes this screen. */
    public final void goToMain() {
        // New task with the back stack cleared.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Finishing after the start removes this screen even if the flags left anything behind.
        finish();
    }

    /**
     * Chooses the display label by RoleRecord ordinal, in the same 0/1/2 order as toRole. Any
     * other ordinal throws NoWhenBranchMatchedException. Example: ordinal 2 gives
     * settings_role_manage_only. The result feeds both the current-role line and status messages.
     */
    public final String roleLabel(RoleRecord roleRecord) {
        String label;
        int ordinal = roleRecord.ordinal();
        if (ordinal == 0) {
            label = getString(R.string.settings_role_capture_and_manage);
        } else if (ordinal == 1) {
            label = getString(R.string.settings_role_capture_only);
        } else {
            if (ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            label = getString(R.string.settings_role_manage_only);
        }
        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
        return label;
    }

    public final void showCurrentRole() {
        RoleStore roleStore = this.roleStore;
        if (roleStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("roleStore");
            throw null;
        }
        // The role is read fresh on each call. A null result means no role is saved, so the screen
        // is left rather than showing an empty label.
        RoleRecord current = roleStore.getRole();
        if (current == null) {
            goToMain();
            return;
        }
        TextView textView = this.roleCurrentView;
        if (textView != null) {
            // The label is formatted into settings_role_current, e.g. ordinal 1 puts the
            // capture-only label into that template.
            textView.setText(getString(R.string.settings_role_current, roleLabel(current)));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("roleCurrentView");
            throw null;
        }
    }

    /**
     * obtrusive=true shows the warning triangle with semantic_warning; false shows the info circle
     * with brand_ink. One color id tints both the icon and the text so they always match. The icon
     * is made visible on every call.
     */
    public final void showStatus(String text, boolean obtrusive) {
        TextView textView = this.statusView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusView");
            throw null;
        }
        // The live region is set before the text changes, so this message is announced with the
        // politeness chosen for it.
        ViewUtils.setLiveRegion(textView, obtrusive);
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
        imageView2.setImageResource(obtrusive ? R.drawable.ic_warning_triangle : R.drawable.ic_info_circle);
        int colorId = obtrusive ? R.color.semantic_warning : R.color.brand_ink;
        ImageView imageView3 = this.statusIcon;
        if (imageView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusIcon");
            throw null;
        }
        imageView3.setColorFilter(ContextCompat.getColor(this, colorId));
        TextView textView3 = this.statusView;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusView");
            throw null;
        }
        textView3.setTextColor(ContextCompat.getColor(this, colorId));
        TextView textView4 = this.statusView;
        if (textView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusView");
            throw null;
        }
        // Announced last, after the text, icon and colors are all final.
        ViewUtils.announceStatus(textView4, obtrusive);
    }

    /**
     * Example: stored CAPTURE_AND_MANAGE (ordinal 0) and selection MANAGE_ONLY (ordinal 2) differ.
     * "MANAGE_ONLY" is written, and if the commit succeeds the result is RoleChanged(MANAGE_ONLY,
     * surfaceChanged) with surfaceChanged = the two enabled flags differ.
     */
    public final void applyRole(RoleRecord selection) {
        Outcome outcome;
        RoleStore roleStore = this.roleStore;
        if (roleStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("roleStore");
            throw null;
        }
        RoleRecord current = roleStore.getRole();
        // With no stored role there is nothing to compare against, so the screen restarts at
        // MainActivity and nothing is written.
        if (current == null) {
            goToMain();
            return;
        }
        DeviceRole currentRole;
        // Ordinal-based conversion, so RoleRecord and DeviceRole must keep the same constant
        // order. A fourth constant throws.
        int ordinal = current.ordinal();
        if (ordinal == 0) {
            currentRole = DeviceRole.CAPTURE_AND_MANAGE;
        } else if (ordinal == 1) {
            currentRole = DeviceRole.CAPTURE_ONLY;
        } else {
            if (ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            currentRole = DeviceRole.MANAGE_ONLY;
        }
        DeviceRole selectedRole;
        int selectedOrdinal = selection.ordinal();
        if (selectedOrdinal == 0) {
            selectedRole = DeviceRole.CAPTURE_AND_MANAGE;
        } else if (selectedOrdinal == 1) {
            selectedRole = DeviceRole.CAPTURE_ONLY;
        } else {
            if (selectedOrdinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            selectedRole = DeviceRole.MANAGE_ONLY;
        }
        // Picking the current role writes nothing. It only restates the current role as a
        // non-obtrusive status.
        if (selectedRole == currentRole) {
            outcome = new RoleUnchanged(currentRole);
        } else {
            RoleStore store = this.roleStore;
            if (store == null) {
                Intrinsics.throwUninitializedPropertyAccessException("roleStore");
                throw null;
            }
            RoleRecord selectedRecord = toRole(selectedRole);
            // Uses the same "role" key and name() format as the setup picker. A false commit gives
            // RoleFailed carrying the old role, and the screen keeps showing that role.
            if (!store.preferences.edit().putString("role", selectedRecord.name()).commit()) {
                outcome = new RoleFailed(currentRole);
            } else {
                // surfaceChanged is true only when the new role's enabled flag differs from the
                // old one's.
                outcome = new RoleChanged(selectedRole, selectedRole.enabled != currentRole.enabled);
            }
        }
        if (outcome instanceof RoleUnchanged) {
            String message = getString(R.string.settings_role_current, roleLabel(toRole(((RoleUnchanged) outcome).role)));
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            showStatus(message, false);
            return;
        }
        if (outcome instanceof RoleFailed) {
            String message = getString(R.string.settings_role_failed);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            // A failed write is the only case shown as obtrusive, with the warning icon and color.
            showStatus(message, true);
            return;
        }
        if (!(outcome instanceof RoleChanged)) {
            // Any Outcome subtype other than these three throws.
            throw new NoWhenBranchMatchedException();
        }
        RoleChanged roleChanged = (RoleChanged) outcome;
        DeviceRole newRole = roleChanged.role;
        RoleRecord newRecord = toRole(newRole);
        // The current-role line is refreshed before the status, so both show the new role.
        showCurrentRole();
        // An enabled new role gets a message naming it. A disabled one gets
        // settings_role_changed_disabled, which takes no label.
        if (newRole.enabled) {
            String message = getString(R.string.settings_role_changed, roleLabel(newRecord));
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            showStatus(message, false);
        } else {
            String message = getString(R.string.settings_role_changed_disabled);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            showStatus(message, false);
        }
        if (roleChanged.surfaceChanged) {
            // Posted only when the enabled flag changed. A change between two roles with equal
            // enabled flags skips it.
            ViewUtils.post(this, new RoleScreenAction(this, 1));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_role);
        // The store is created before any view work, because onResume and applyRole read it.
        this.roleStore = new RoleStore(this);
        View statusText = findViewById(R.id.status_text);
        Intrinsics.checkNotNullExpressionValue(statusText, "findViewById(...)");
        this.statusView = (TextView) statusText;
        View statusImage = findViewById(R.id.status_icon);
        Intrinsics.checkNotNullExpressionValue(statusImage, "findViewById(...)");
        this.statusIcon = (ImageView) statusImage;
        View roleCurrentText = findViewById(R.id.role_current_text);
        Intrinsics.checkNotNullExpressionValue(roleCurrentText, "findViewById(...)");
        this.roleCurrentView = (TextView) roleCurrentText;
        TextView textView = this.statusView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusView");
            throw null;
        }
        // The status starts non-obtrusive. showStatus resets the live region for each message.
        ViewUtils.setLiveRegion(textView, false);
        ((TopBarView) findViewById(R.id.top_bar)).setOnBack(new RoleScreenAction(this, 0));
        findViewById(R.id.choice_capture_and_manage).setOnClickListener(new RoleChoiceClickListener(this, 0));
        findViewById(R.id.choice_capture_only).setOnClickListener(new RoleChoiceClickListener(this, 1));
        findViewById(R.id.choice_manage_only).setOnClickListener(new RoleChoiceClickListener(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Running on every resume keeps the line current after returning here. It also leaves for
        // MainActivity if the stored role is gone.
        showCurrentRole();
    }
}
