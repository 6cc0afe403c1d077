package com.pelmetia.tenant.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import app.session.SessionStore;
import app.session.StoredSession;
import com.pelmetia.tenant.AppTestBase;
import com.pelmetia.tenant.MainActivity;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LoginActivityTest extends AppTestBase {
    private LoginActivity requestCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The phone is typed in Arabic-Indic digits; the later check that the session holds PHONE
        // relies on the screen turning these into it.
        login.phoneField.setText("٧٧١٢٣٤٥٦٧");
        login.requestButton.performClick();
        waitFor(() -> login.codePhase.getVisibility() == View.VISIBLE);
        return login;
    }

    @Test
    public void theIssuedCodeSignsInAndStoresTheSession() throws Exception {
        LoginActivity login = requestCode();
        assertEquals(View.GONE, login.phonePhase.getVisibility());
        // The resend button holds a countdown text while the code phase is open.
        assertTrue(login.resendButton.getText().toString().startsWith("إعادة الإرسال بعد"));
        // Typed in Arabic-Indic digits, as an Arabic keyboard gives them.
        StringBuilder code = new StringBuilder();
        // Each ASCII digit is shifted onto U+0660 plus its value: for '7', 0x37 - 0x30 = 7, which
        // gives U+0667.
        for (char digit : api.lastCodeFor(PHONE).toCharArray()) {
            code.append((char) ('\u0660' + digit - '0'));
        }
        login.codeField.setText(code);
        login.verifyButton.performClick();
        waitFor(login::isFinishing);
        StoredSession session = new SessionStore(login).load();
        assertEquals(PHONE, session.phone);
        // Exactly one request call and one verify call are made, in that order, with nothing else.
        assertEquals(Arrays.asList("POST /auth/otp/request", "POST /auth/otp/verify"), requests());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongCodeShowsTheInvalidCodeMessage() throws Exception {
        LoginActivity login = requestCode();
        String code = api.lastCodeFor(PHONE);
        // Picks a code that differs from the issued one, whatever the issued one is.
        login.codeField.setText(code.equals("000000") ? "111111" : "000000");
        login.verifyButton.performClick();
        waitFor(() -> login.statusText.getText().toString().startsWith("الرمز غير صحيح"));
        // A refused code leaves no stored session.
        assertEquals(null, new SessionStore(login).load());
    }

    @Test
    public void aFiveDigitCodeIsRefusedWithoutARequest() throws Exception {
        LoginActivity login = requestCode();
        // Reads the log only to empty it, so the size check below counts just what the verify tap
        // sends.
        requests();
        login.codeField.setText("12345");
        login.verifyButton.performClick();
        assertEquals("أدخل رمز التحقق المكوّن من 6 أرقام", login.statusText.getText().toString());
        assertEquals(0, requests().size());
    }

    @Test
    public void changingTheNumberGoesBackAndABadNumberIsRefused() throws Exception {
        LoginActivity login = requestCode();
        login.findViewById(com.pelmetia.tenant.R.id.login_change_number).performClick();
        assertEquals(View.VISIBLE, login.phonePhase.getVisibility());
        assertEquals(View.GONE, login.codePhase.getVisibility());
        // Reads the log only to empty it, so only the request tap is counted.
        requests();
        login.phoneField.setText("12345");
        login.requestButton.performClick();
        assertEquals("أدخل رقم جوال صحيحًا من 9 أرقام", login.statusText.getText().toString());
        assertEquals(0, requests().size());
    }

    @Test
    public void anEndedSessionIsToldOnArrival() {
        // Builds the intent used when a session has ended; the screen reads it when it is created.
        Intent intent = LoginActivity.Companion.createSessionExpiredIntent(org.robolectric.RuntimeEnvironment.getApplication());
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        assertEquals("انتهت الجلسة — سجّل الدخول مجددًا", controller.get().statusText.getText().toString());
    }
}
