/*
 * Keeps LoginActivity's resend button in step with the wait before another code may be requested,
 * changing only views the activity owns. onTick rewrites the button label each second and onFinish
 * restores the plain label. Cancelling the timer from the activity stops both.
 */
package app.session;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.auth.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Counts down millisInFuture milliseconds in one-second ticks on the resend button. When it finishes, both
 * buttons are enabled again.
 */
public final class ResendCountDownTimer extends CountDownTimer {
    public final LoginActivity activity;

    public ResendCountDownTimer(LoginActivity loginActivity, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.activity = loginActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        LoginActivity loginActivity = this.activity;
        TextView resendButton = loginActivity.resendButton;
        if (resendButton != null) {
            // The label is restored before requestButton is checked. If requestButton is unset,
            // the label has already changed while neither button has been enabled.
            resendButton.setText(loginActivity.getString(R.string.login_resend_code));
            View requestButton = loginActivity.requestButton;
            if (requestButton != null) {
                requestButton.setEnabled(true);
                resendButton.setEnabled(true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("requestButton");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("resendButton");
            throw null;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        // Integer division rounds down, so 59,400 ms left shows 59 and anything under a second
        // shows 0.
        int seconds = (int) (millisUntilFinished / 1000);
        LoginActivity loginActivity = this.activity;
        TextView resendButton = loginActivity.resendButton;
        if (resendButton != null) {
            // The seconds count is formatted into the login_resend_countdown string resource.
            resendButton.setText(loginActivity.getString(R.string.login_resend_countdown, Integer.valueOf(seconds)));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("resendButton");
            throw null;
        }
    }
}
