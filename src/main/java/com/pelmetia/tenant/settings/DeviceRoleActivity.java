package com.pelmetia.tenant.settings;

import roles.RoleRecord;
import roles.RoleStore;

import util.CertificateCleaner;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import app.ui.ViewUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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

/**
 * Screen for changing the role of a device that already has one. Whenever no role is stored, it
 * returns to MainActivity instead.
 */
public final class DeviceRoleActivity extends AppCompatActivity {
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

    /**
     * 268468224 is 0x10000000 | 0x00008000, i.e. FLAG_ACTIVITY_NEW_TASK |
     * FLAG_ACTIVITY_CLEAR_TASK.
     */
    public final void goToMain() {
        // New task with the back stack cleared.
        Intent addFlags = new Intent(this, (Class<?>) MainActivity.class).addFlags(268468224);
        startActivity(addFlags);
        finish();
    }

    /**
     * Label choice also depends on RoleRecord's ordinal order 0, 1, 2. An unknown ordinal throws
     * rather than showing a wrong label.
     */
    public final String roleLabel(RoleRecord roleRecord) {
        String string;
        int ordinal = roleRecord.ordinal();
        if (ordinal == 0) {
            string = getString(R.string.settings_role_capture_and_manage);
        } else if (ordinal == 1) {
            string = getString(R.string.settings_role_capture_only);
        } else {
            if (ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            string = getString(R.string.settings_role_manage_only);
        }
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    /**
     * Runs on every resume and after a change. The stored role can be gone by then, and the screen
     * has no meaning without one.
     */
    public final void showCurrentRole() {
        RoleStore roleStore = this.roleStore;
        if (roleStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("roleStore");
            throw null;
        }
        RoleRecord current = roleStore.getRole();
        if (current == null) {
            goToMain();
            return;
        }
        TextView textView = this.roleCurrentView;
        if (textView != null) {
            textView.setText(getString(R.string.settings_role_current, roleLabel(current)));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("roleCurrentView");
            throw null;
        }
    }

    /**
     * obtrusive picks the warning triangle and warning colour; otherwise the info icon and brand
     * ink are used. The same colour tints both the icon and the text. The live-region mode and the
     * announcement follow the same flag.
     */
    public final void showStatus(String text, boolean obtrusive) {
        TextView textView = this.statusView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusView");
            throw null;
        }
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
        imageView.setVisibility(0);
        ImageView imageView2 = this.statusIcon;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusIcon");
            throw null;
        }
        imageView2.setImageResource(obtrusive ? R.drawable.ic_warning_triangle : R.drawable.ic_info_circle);
        int i = obtrusive ? R.color.semantic_warning : R.color.brand_ink;
        ImageView imageView3 = this.statusIcon;
        if (imageView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusIcon");
            throw null;
        }
        imageView3.setColorFilter(ContextCompat.getColor(this, i));
        TextView textView3 = this.statusView;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusView");
            throw null;
        }
        textView3.setTextColor(ContextCompat.getColor(this, i));
        TextView textView4 = this.statusView;
        if (textView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusView");
            throw null;
        }
        ViewUtils.announceStatus(textView4, obtrusive);
    }

    /**
     * First reduces the choice to one outcome (unchanged, failed or changed), then renders that
     * outcome. The stored role is re-read here instead of trusting what the screen shows.
     */
    public final void applyRole(RoleRecord selection) {
        CertificateCleaner applyRoleChoice;
        RoleStore roleStore = this.roleStore;
        if (roleStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("roleStore");
            throw null;
        }
        RoleRecord current = roleStore.getRole();
        if (current == null) {
            goToMain();
            return;
        }
        DeviceRole walletRole;
        int ordinal = current.ordinal();
        if (ordinal == 0) {
            walletRole = DeviceRole.CAPTURE_AND_MANAGE;
        } else if (ordinal == 1) {
            walletRole = DeviceRole.CAPTURE_ONLY;
        } else {
            if (ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            walletRole = DeviceRole.MANAGE_ONLY;
        }
        DeviceRole walletRole2;
        int ordinal2 = selection.ordinal();
        if (ordinal2 == 0) {
            walletRole2 = DeviceRole.CAPTURE_AND_MANAGE;
        } else if (ordinal2 == 1) {
            walletRole2 = DeviceRole.CAPTURE_ONLY;
        } else {
            if (ordinal2 != 2) {
                throw new NoWhenBranchMatchedException();
            }
            walletRole2 = DeviceRole.MANAGE_ONLY;
        }
        // Picking the role already stored writes nothing and only restates the current role.
        if (walletRole2 == walletRole) {
            applyRoleChoice = new RoleUnchanged(walletRole);
        } else {
            RoleStore roleStore2 = this.roleStore;
            if (roleStore2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("roleStore");
                throw null;
            }
            RoleRecord roleRecord = toRole(walletRole2);
            // If commit() returns false, the outcome keeps the old role and a warning-style status
            // is shown.
            if (!roleStore2.preferences.edit().putString("role", roleRecord.name()).commit()) {
                applyRoleChoice = new RoleFailed(walletRole);
            } else {
                // surfaceChanged is true only when the old and new roles differ in their enabled
                // flag.
                applyRoleChoice = new RoleChanged(walletRole2, walletRole2.enabled != walletRole.enabled);
            }
        }
        if (applyRoleChoice instanceof RoleUnchanged) {
            String string = getString(R.string.settings_role_current, roleLabel(toRole(((RoleUnchanged) applyRoleChoice).role)));
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            showStatus(string, false);
            return;
        }
        if (applyRoleChoice instanceof RoleFailed) {
            String string2 = getString(R.string.settings_role_failed);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            showStatus(string2, true);
            return;
        }
        // Every outcome type must be handled above. Any other type throws.
        if (!(applyRoleChoice instanceof RoleChanged)) {
            throw new NoWhenBranchMatchedException();
        }
        RoleChanged roleChanged = (RoleChanged) applyRoleChoice;
        DeviceRole walletRole3 = roleChanged.role;
        RoleRecord roleRecord2 = toRole(walletRole3);
        // The current-role text is refreshed before the status, so both show the new role.
        showCurrentRole();
        // A role that is not enabled gets a fixed message with no role label.
        if (walletRole3.enabled) {
            String string3 = getString(R.string.settings_role_changed, roleLabel(roleRecord2));
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            showStatus(string3, false);
        } else {
            String string4 = getString(R.string.settings_role_changed_disabled);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
            showStatus(string4, false);
        }
        // When the enabled flag stays the same, the screen is left as it is after the status
        // update.
        if (roleChanged.surfaceChanged) {
            ViewUtils.postAction(this, new RoleScreenAction(this, 1));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_role);
        // Must be set before onResume, because showCurrentRole reads it there.
        this.roleStore = new RoleStore(this);
        View findViewById = findViewById(R.id.status_text);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.statusView = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.status_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.statusIcon = (ImageView) findViewById2;
        View findViewById3 = findViewById(R.id.role_current_text);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.roleCurrentView = (TextView) findViewById3;
        TextView textView = this.statusView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusView");
            throw null;
        }
        // The status starts as a non-obtrusive live region. showStatus switches the mode per
        // message.
        ViewUtils.setLiveRegion(textView, false);
        ((TopBarView) findViewById(R.id.top_bar)).setNavigationAction(new RoleScreenAction(this, 0));
        ((Button) findViewById(R.id.choice_capture_and_manage)).setOnClickListener(new RoleChoiceClickListener(this, 0));
        ((Button) findViewById(R.id.choice_capture_only)).setOnClickListener(new RoleChoiceClickListener(this, 1));
        ((Button) findViewById(R.id.choice_manage_only)).setOnClickListener(new RoleChoiceClickListener(this, 2));
    }

    /**
     * Re-reads the role each time the screen returns, so changes made elsewhere are shown, and a
     * cleared role leads back to MainActivity.
     */
    @Override
    public final void onResume() {
        super.onResume();
        showCurrentRole();
    }
}
