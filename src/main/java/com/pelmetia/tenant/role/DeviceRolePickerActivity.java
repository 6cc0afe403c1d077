/*
 * Lets the user pick one of three device roles at setup, save it, and continue to MainActivity.
 * onCreate binds the error view and gives each of the three choice views its own click listener,
 * distinguished only by index 0, 1 or 2. applyRole writes the role's name under the "role" key
 * through the RoleStore held by the lazily built presenter. If that synchronous commit succeeds,
 * MainActivity starts in a fresh task. If it fails, the picker stays open with an error message.
 * onCreate must bind errorView before any applyRole call, because every read of it throws while it
 * is null.
 */
package com.pelmetia.tenant.role;

import core.NetworkNameReader;

import roles.RolePickerClickListener;
import roles.RolePresenter;
import roles.RoleRecord;
import roles.RoleStore;
import roles.RolePickerInitializer;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import app.ui.ViewUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelmetia.tenant.MainActivity;
import com.pelmetia.tenant.R;

import androidx.appcompat.app.AppCompatActivity;

public final class DeviceRolePickerActivity extends AppCompatActivity {
    /**
     * Kotlin's Lazy builds the presenter on the first getValue call, so nothing is created until
     * applyRole first needs it.
     */
    public final Lazy presenterLazy = LazyKt.lazy(new RolePickerInitializer(this, 1));
    public final Lazy prefsLazy = LazyKt.lazy(new RolePickerInitializer(this, 0));
    /**
     * Set in onCreate. Each read in applyRole throws an uninitialized-property exception named
     * "errorText" if it is still null.
     */
    public TextView errorView;

    public final void applyRole(RoleRecord roleRecord) {
        TextView textView = this.errorView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorText");
            throw null;
        }
        ViewUtils.resetStatus(textView);
        RolePresenter presenter = (RolePresenter) this.presenterLazy.getValue();
        RoleStore roleStore = (RoleStore) presenter.roleStore;
        // The stored value is the constant's name() string, so renaming a RoleRecord constant
        // changes what is written. commit() writes synchronously and returns false on failure,
        // which selects the error branch.
        if (!roleStore.preferences.edit().putString("role", roleRecord.name()).commit()) {
            View view = this.errorView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("errorText");
                throw null;
            }
            // On failure the picker stays open: the error is shown, filled and given accessibility
            // focus so a screen reader lands on it.
            view.setVisibility(View.VISIBLE);
            TextView textView2 = this.errorView;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("errorText");
                throw null;
            }
            textView2.setText(getString(R.string.role_picker_error));
            TextView textView3 = this.errorView;
            if (textView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("errorText");
                throw null;
            }
            ViewUtils.requestAccessibilityFocus(textView3);
            return;
        }
        NetworkNameReader host = presenter.host;
        // The activity to navigate from comes from the presenter's host, cast back to this class.
        // The cast fails if the host holds a different activity.
        DeviceRolePickerActivity activity = (DeviceRolePickerActivity) host.activity;
        // New task with the back stack cleared.
        Intent intent = new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Intrinsics.checkNotNullExpressionValue(intent, "addFlags(...)");
        activity.startActivity(intent);
        // Closing the picker after the start. With CLEAR_TASK the old stack is dropped as well, so
        // Back cannot return here.
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_role_picker);
        View errorText = findViewById(R.id.error_text);
        Intrinsics.checkNotNullExpressionValue(errorText, "findViewById(...)");
        this.errorView = (TextView) errorText;
        // The error view is made a live region here, once, so later text changes in applyRole are
        // announced without further setup.
        ViewUtils.setLiveRegion(this.errorView, true);
        findViewById(R.id.choice_capture_and_manage).setOnClickListener(new RolePickerClickListener(this, 0));
        findViewById(R.id.choice_capture_only).setOnClickListener(new RolePickerClickListener(this, 1));
        findViewById(R.id.choice_manage_only).setOnClickListener(new RolePickerClickListener(this, 2));
    }
}
