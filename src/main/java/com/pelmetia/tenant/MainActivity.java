package com.pelmetia.tenant;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmetia.tenant.auth.LoginActivity;

import app.session.SessionStore;
import app.session.StoredSession;

/**
 * The launcher. It shows nothing: it opens the first screen that applies and finishes.
 */
public final class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionStore sessionStore = new SessionStore(this);
        StoredSession session;
        try {
            session = sessionStore.load();
        } catch (Exception e) {
            // A session that cannot be decrypted is dropped; the user signs in again.
            sessionStore.clear();
            session = null;
        }
        if (session == null) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
