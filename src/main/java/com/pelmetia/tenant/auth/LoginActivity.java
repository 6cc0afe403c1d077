/*
 * Sign-in runs in two phases. requestOtp validates the phone and launches SubmitCodeCoroutine.
 * onCodeRequested swaps the phone phase for the code phase and starts the resend countdown.
 * onCodeVerified saves the session and restarts at MainActivity in a cleared task. The buttons
 * share LoginClickListener, keyed by mode, and setLoading disables both action buttons while a
 * request is out. phone and timer are shared state: phone is set before the request so that
 * verification can save it, and timer is cancelled before it is replaced and on destroy.
 */
package com.pelmetia.tenant.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.pelmetia.tenant.MainActivity;
import com.pelmetia.tenant.R;
import com.pelmetia.tenant.network.ApiClient;

import app.result.ApiFailure;
import app.result.ApiStatus;
import app.result.ApiResult;
import app.result.CodeRequested;
import app.result.Verified;
import app.session.ErrorMessages;
import app.session.LoginClickListener;
import app.session.LoginIntents;
import app.session.ResendCountDownTimer;
import app.session.SessionStore;
import app.session.SubmitCodeCoroutine;
import app.session2.ServiceCodes;
import app.session2.WalletKinds;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Sign-in by a code sent to the phone: the phone phase requests a code, the code phase verifies
 * it, saves the session and hands over to MainActivity.
 */
public final class LoginActivity extends AppCompatActivity {
    public static final LoginIntents Companion = new LoginIntents();
    public final ApiClient apiClient = new ApiClient();
    /** The phone the code was requested for. */
    public String phone;
    public EditText phoneField;
    public EditText codeField;
    public View requestButton;
    public View verifyButton;
    public TextView resendButton;
    public View phonePhase;
    public View codePhase;
    public TextView statusText;
    public ImageView statusIcon;
    /**
     * The running resend countdown, null before the first code arrives; at most one runs at a
     * time.
     */
    public CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneField = findViewById(R.id.login_phone_field);
        codeField = findViewById(R.id.login_code_field);
        requestButton = findViewById(R.id.login_request_button);
        verifyButton = findViewById(R.id.login_verify_button);
        resendButton = findViewById(R.id.login_resend_button);
        phonePhase = findViewById(R.id.login_phone_phase);
        codePhase = findViewById(R.id.login_code_phase);
        statusText = findViewById(R.id.login_status_text);
        statusIcon = findViewById(R.id.login_status_icon);
        // One listener class serves all four buttons; the int picks the action and each listener
        // holds this activity.
        requestButton.setOnClickListener(new LoginClickListener(this, 0));
        verifyButton.setOnClickListener(new LoginClickListener(this, 1));
        resendButton.setOnClickListener(new LoginClickListener(this, 2));
        findViewById(R.id.login_change_number).setOnClickListener(new LoginClickListener(this, 3));
        // Opened after a session ended, so the reason for signing in again is shown as an error.
        if (getIntent().getBooleanExtra("kart.session_expired", false)) {
            showStatus(ErrorMessages.errorMessage("session_invalid", null, null), true);
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled so it does not keep ticking into a destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /** Requests a code for the number in the phone field (send and resend). */
    public void requestOtp() {
        String number = WalletKinds.toWesternDigits(phoneField.getText().toString().trim());
        // Validation runs on the converted text, and that same text is what gets stored in phone.
        if (!isMobileNumber(number)) {
            showStatus(getString(R.string.login_phone_invalid), true);
            return;
        }
        // Stored before launching, so verification saves the number the code went to even if the
        // field is edited later.
        phone = number;
        // Both buttons stay disabled until a result callback calls setLoading(false).
        setLoading(true);
        // Launched in the lifecycle scope, so the request is cancelled if the activity is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new SubmitCodeCoroutine(this, null, null));
    }

    /** A mobile number: nine digits behind one of the mobile service codes. */
    static boolean isMobileNumber(String number) {
        // The length is checked first, so substring(0, 2) cannot fail. For example, "12345678"
        // fails on length, and nine digits pass only when their first two are in
        // ServiceCodes.serviceCodes.
        return number.length() == 9 && number.chars().allMatch(c -> c >= '0' && c <= '9')
                && ServiceCodes.serviceCodes.contains(number.substring(0, 2));
    }

    public void onCodeRequested(ApiResult result) {
        setLoading(false);
        // Any result other than CodeRequested is a failure, and the phone phase stays.
        if (!(result instanceof CodeRequested)) {
            showStatus(failureText(result), true);
            return;
        }
        statusText.setText("");
        statusIcon.setVisibility(View.INVISIBLE);
        phonePhase.setVisibility(View.GONE);
        codePhase.setVisibility(View.VISIBLE);
        codeField.requestFocus();
        // This runs after setLoading(false), so the request button ends up disabled in the code
        // phase.
        requestButton.setEnabled(false);
        resendButton.setEnabled(false);
        // Any earlier countdown is cancelled, so a resend never leaves two running.
        if (timer != null) {
            timer.cancel();
        }
        // expiresIn is taken as seconds and turned into milliseconds as a long, so 120 gives
        // 120000 without int overflow. start returns the timer, which is kept for cancelling.
        timer = new ResendCountDownTimer(this, ((CodeRequested) result).expiresIn * 1000L).start();
    }

    public void onCodeVerified(ApiResult result) {
        setLoading(false);
        if (!(result instanceof Verified)) {
            showStatus(failureText(result), true);
            return;
        }
        Verified verified = (Verified) result;
        try {
            // If the save throws, the user stays here with the generic error and is not signed in.
            new SessionStore(this).save(verified.expiresIn, verified.sessionToken, phone);
        } catch (Exception e) {
            showStatus(ErrorMessages.errorMessage(null, null, null), true);
            return;
        }
        // NEW_TASK with CLEAR_TASK drops this screen and everything under it, so MainActivity
        // picks the next screen in a fresh task.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    private String failureText(ApiResult result) {
        if (result instanceof ApiFailure) {
            // Failures reported by the server carry their own message.
            return ((ApiFailure) result).message;
        }
        if (result == ApiStatus.NETWORK_ERROR) {
            return getString(R.string.session_server_unreachable);
        }
        // Any other result gets the generic message.
        return ErrorMessages.errorMessage(null, null, null);
    }

    public void setLoading(boolean loading) {
        // The resend button is left alone here; onCodeRequested sets its state.
        requestButton.setEnabled(!loading);
        verifyButton.setEnabled(!loading);
    }

    public void showStatus(String text, boolean isError) {
        statusText.setText(text);
        // One color tints both the text and the icon, which keeps them consistent.
        int color = ContextCompat.getColor(this, isError ? R.color.status_error_text : R.color.status_ok_text);
        statusText.setTextColor(color);
        statusIcon.setImageResource(isError ? R.drawable.ic_warning_triangle : R.drawable.ic_status_success);
        statusIcon.setColorFilter(color);
        statusIcon.setVisibility(View.VISIBLE);
    }
}
