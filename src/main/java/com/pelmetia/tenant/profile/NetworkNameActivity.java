/*
 * First-run screen where the tenant names their network. onCreate builds a SessionManager on a
 * shared ApiClient and at once starts a coroutine with submitNetworkName. Tapping Continue starts
 * a second coroutine with continueWithName and the trimmed text. Both coroutines get the activity
 * itself and call back into its public members: fetchNetworkName and submitNetworkNameRequest for
 * the server, showStatus for feedback and returnToLogin when the session is gone. isSubmitting and
 * the disabled button stop a second submit while one is running.
 */
package com.pelmetia.tenant.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.network.ApiClient;

import app.profile.name.NameStore;
import app.profile.name.NetworkNameContinueCoroutineKt;
import app.profile.name.NetworkNameSubmitCoroutineKt;
import app.profile.name.ProfileRequest;
import app.security.SessionClient;
import app.session.HttpSessionFactory;
import app.session.LoginIntents;
import app.session.SessionLogoutUseCase;
import app.session.SessionStore;
import app.session2.AuthResult;
import app.session2.CommandOutcome;
import app.session2.SessionManager;
import app.wallet.actions.ApiFetchTask;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * First-run step that names the network: on opening it reads the name the server has (a name
 * already there is kept and the app goes on); Continue saves the typed name on the server and
 * goes on to MainActivity.
 */
public final class NetworkNameActivity extends AppCompatActivity {
    /**
     * One client is shared by the session client and by the profile and submit requests.
     */
    public final ApiClient apiClient = new ApiClient();
    public SessionStore sessionStore;
    public NameStore nameStore;
    public SessionManager sessionManager;
    public TextView nameField;
    public TextView statusView;
    public ImageView statusIcon;
    public View continueButton;
    /**
     * Set by onContinue and never cleared in this class. Until something resets it, further taps
     * on Continue do nothing.
     */
    public boolean isSubmitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_name);
        sessionStore = new SessionStore(this);
        nameStore = new NameStore(this);
        SessionClient sessionClient = HttpSessionFactory.createClient(apiClient);
        // The logout use case gets the same client and store as the manager, so both work on a
        // single session.
        sessionManager = new SessionManager(sessionStore, sessionClient, new SessionLogoutUseCase(sessionClient, sessionStore));
        nameField = findViewById(R.id.network_name_field);
        statusView = findViewById(R.id.network_name_status);
        statusIcon = findViewById(R.id.network_name_status_icon);
        continueButton = findViewById(R.id.network_name_continue);
        continueButton.setOnClickListener(v -> onContinue());
        // Runs in the lifecycle scope, so the coroutine is cancelled when the activity is
        // destroyed.
        launch((scope, continuation) -> NetworkNameSubmitCoroutineKt.submitNetworkName(this, continuation));
    }

    private void launch(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> block) {
        // Every coroutine of this screen goes through here, on the lifecycle scope, with the
        // default context and an immediate start.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    /** Continue: the name is sent to the server, which refuses one it does not take. */
    private void onContinue() {
        if (isSubmitting) {
            return;
        }
        // Surrounding spaces are dropped, so "  Home  " is sent as "Home". No other check is made
        // here.
        String name = nameField.getText().toString().trim();
        // The flag and the disabled button are set before the launch, so a second tap that arrives
        // before the coroutine runs is already ignored.
        isSubmitting = true;
        continueButton.setEnabled(false);
        launch((scope, continuation) -> NetworkNameContinueCoroutineKt.continueWithName(this, name, continuation));
    }

    /** Reads the server's name for this network (GET /tenant/profile), renewing the session once. */
    public AuthResult fetchNetworkName() {
        // The result comes back to the caller as it is; it is the caller that decides what to
        // show.
        return sessionManager.restoreSession(new ProfileRequest(apiClient));
    }

    /** Saves the name on the server (PUT /tenant/profile). */
    public CommandOutcome submitNetworkNameRequest(String name) {
        // The name goes in unchanged; the coroutine that called this reads the outcome.
        return sessionManager.loadStateBlocking(new ApiFetchTask(this, 3, name));
    }

    /** The session is gone: back to the login, which says so. */
    public void returnToLogin() {
        startActivity(LoginIntents.createSessionExpiredIntent(this));
        // The activity finishes so that Back from the login does not come back to this screen.
        finish();
    }

    public void showStatus(String text, boolean isError) {
        statusView.setText(text);
        // The text and the icon use one color, chosen by isError.
        int color = ContextCompat.getColor(this, isError ? R.color.status_error_text : R.color.status_ok_text);
        statusView.setTextColor(color);
        statusIcon.setImageResource(isError ? R.drawable.ic_warning_triangle : R.drawable.ic_status_success);
        statusIcon.setColorFilter(color);
        statusIcon.setVisibility(View.VISIBLE);
    }
}
