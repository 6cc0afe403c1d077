package app.session;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.pelmetia.tenant.auth.LoginActivity;

import app.session2.WalletKinds;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * One listener class serves several buttons, chosen by action. 0 and 2 request an OTP, 1 submits
 * the code, and any other value returns to the phone step.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int action;

    public LoginClickListener(LoginActivity loginActivity, int i) {
        this.action = i;
        this.activity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        LoginActivity loginActivity = this.activity;
        switch (i) {
            case 0:
                LoginIntents loginIntents = LoginActivity.Companion;
                loginActivity.requestOtp();
                return;
            case 1:
                EditText editText = loginActivity.codeField;
                if (editText != null) {
                    String obj = StringsKt.trim((CharSequence) editText.getText().toString()).toString();
                    // stays true unless the code is exactly six digits
                    boolean z = true;
                    // Character.isDigit accepts any Unicode decimal digit, so Arabic-Indic digits
                    // pass this check too.
                    if (obj.length() == 6) {
                        int i2 = 0;
                        while (true) {
                            if (i2 >= obj.length()) {
                                // The end was reached without a non-digit, so all six characters
                                // are digits.
                                z = false;
                                break;
                            } else if (!Character.isDigit(obj.charAt(i2))) {
                                break;
                            } else {
                                i2++;
                            }
                        }
                    }
                    // The loading state and the verify coroutine start only for a valid code. The
                    // coroutine gets the checked text and the activity's lifecycle scope.
                    if (!z) {
                        loginActivity.setLoading(true);
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(loginActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitCodeCoroutine(loginActivity, WalletKinds.toWesternDigits(obj), null));
                        return;
                    }
                    // An invalid code only shows a status with the error flag set. No request is
                    // made.
                    String string = loginActivity.getString(2131624292);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    loginActivity.showStatus(string, true);
                    return;
                }
                // Reached only if codeField is read before it was assigned.
                Intrinsics.throwUninitializedPropertyAccessException("codeField");
                throw null;
            case 2:
                LoginIntents loginIntents2 = LoginActivity.Companion;
                loginActivity.requestOtp();
                return;
            default:
                // The countdown is cancelled first so its onTick or onFinish cannot relabel the
                // resend button after this reset.
                if (loginActivity.timer != null) {
                    loginActivity.timer.cancel();
                }
                TextView textView = loginActivity.resendButton;
                if (textView != null) {
                    textView.setText(loginActivity.getString(2131624297));
                    textView.setEnabled(true);
                    View view2 = loginActivity.requestButton;
                    if (view2 != null) {
                        view2.setEnabled(true);
                        EditText editText2 = loginActivity.codeField;
                        if (editText2 != null) {
                            editText2.setText("");
                            View view3 = loginActivity.codePhase;
                            if (view3 != null) {
                                // GONE hides the code step entirely. The status icon below uses
                                // INVISIBLE (4), so it keeps its space.
                                view3.setVisibility(8);
                                View view4 = loginActivity.phonePhase;
                                if (view4 != null) {
                                    view4.setVisibility(0);
                                    TextView textView2 = loginActivity.statusText;
                                    if (textView2 != null) {
                                        textView2.setText("");
                                        ImageView imageView = loginActivity.statusIcon;
                                        if (imageView != null) {
                                            imageView.setVisibility(4);
                                            View view5 = loginActivity.phoneField;
                                            if (view5 != null) {
                                                // Focus returns to the phone field as the last step
                                                // of the reset.
                                                view5.requestFocus();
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
