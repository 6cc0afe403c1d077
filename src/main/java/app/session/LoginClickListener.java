/*
 * One click handler shared by the login screen's buttons, with the action number fixed at
 * construction choosing the behaviour. Actions 0 and 2 request a code, 1 checks the typed code and
 * submits it, and any other value returns the screen to the phone step. All state it touches lives
 * on LoginActivity: its views, its loading flag and its countdown timer. Each view is read as a
 * possibly unset field, and an unset one throws UninitializedPropertyAccessException naming it.
 */
package app.session;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.auth.LoginActivity;

import app.session2.WalletKinds;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int action;

    public LoginClickListener(LoginActivity loginActivity, int action) {
        this.action = action;
        this.activity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        switch (this.action) {
            case 0:
                loginActivity.requestOtp();
                return;
            case 1:
                EditText codeInput = loginActivity.codeField;
                if (codeInput != null) {
                    // Surrounding whitespace is trimmed first, so " 123456 " passes. "12345" and
                    // "1234567" fail on length, and "12a456" fails on the digit check.
                    String code = StringsKt.trim(codeInput.getText().toString()).toString();
                    // stays true unless the code is exactly six digits
                    boolean invalid = true;
                    if (code.length() == 6) {
                        int index = 0;
                        while (true) {
                            if (index >= code.length()) {
                                invalid = false;
                                break;
                            } else if (!Character.isDigit(code.charAt(index))) {
                                break;
                            } else {
                                index++;
                            }
                        }
                    }
                    if (!invalid) {
                        // Loading is switched on before the launch. The coroutine runs in the
                        // activity's lifecycle scope, so it is cancelled if the activity is
                        // destroyed.
                        loginActivity.setLoading(true);
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(loginActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitCodeCoroutine(loginActivity, WalletKinds.toWesternDigits(code), null));
                        return;
                    }
                    String message = loginActivity.getString(R.string.login_code_invalid);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    loginActivity.showStatus(message, true);
                    return;
                }
                // Reached only when codeField was never set;
                // throwUninitializedPropertyAccessException throws, so the throw null after it
                // never runs.
                Intrinsics.throwUninitializedPropertyAccessException("codeField");
                throw null;
            case 2:
                loginActivity.requestOtp();
                return;
            default:
                // The timer is null when no countdown has been started, so it is cancelled only if
                // present. Cancelling stops any further onTick and onFinish calls.
                if (loginActivity.timer != null) {
                    loginActivity.timer.cancel();
                }
                // Views are updated one by one in nested checks, so if a later view is unset, the
                // earlier ones have already changed when the exception is thrown.
                TextView resendButton = loginActivity.resendButton;
                if (resendButton != null) {
                    resendButton.setText(loginActivity.getString(R.string.login_resend_code));
                    resendButton.setEnabled(true);
                    View requestButton = loginActivity.requestButton;
                    if (requestButton != null) {
                        requestButton.setEnabled(true);
                        EditText codeField = loginActivity.codeField;
                        if (codeField != null) {
                            // Clearing the field keeps a code typed for the old request out of the
                            // next attempt.
                            codeField.setText("");
                            View codePhase = loginActivity.codePhase;
                            if (codePhase != null) {
                                // GONE hides the code step entirely. The status icon below uses
                                // INVISIBLE, so it keeps its space.
                                codePhase.setVisibility(View.GONE);
                                View phonePhase = loginActivity.phonePhase;
                                if (phonePhase != null) {
                                    phonePhase.setVisibility(View.VISIBLE);
                                    TextView statusText = loginActivity.statusText;
                                    if (statusText != null) {
                                        statusText.setText("");
                                        ImageView statusIcon = loginActivity.statusIcon;
                                        if (statusIcon != null) {
                                            statusIcon.setVisibility(View.INVISIBLE);
                                            View phoneField = loginActivity.phoneField;
                                            if (phoneField != null) {
                                                phoneField.requestFocus();
                                                return;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("phoneField");
                                                throw null;
                                            }
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("statusIcon");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("statusText");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("phonePhase");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("codePhase");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("codeField");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("requestButton");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("resendButton");
                throw null;
        }
    }
}
