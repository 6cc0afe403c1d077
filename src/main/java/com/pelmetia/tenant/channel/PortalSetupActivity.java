/*
 * Runs the screen that makes the web portal the sales channel. onCreate builds a SessionManager
 * over a SessionStore and an HTTP session client, wires the back, skip, enable and save controls,
 * and registers the document picker. The enable button launches PortalJobsKt.enablePortal on the
 * lifecycle scope. The save button opens the picker, whose answer reaches onDocumentCreated, which
 * launches PortalJobsKt.savePortalFile with the chosen Uri. Both jobs receive this activity
 * itself, so its public fields and its setLoading, showMessage and showFailure helpers are state
 * shared with them.
 */
package com.pelmetia.tenant.channel;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.network.ApiClient;
import com.pelmetia.tenant.ui.TopBarView;
import com.pelmetia.tenant.ui.TourHeaderView;

import app.portal.PortalJobsKt;
import app.security.SessionClient;
import app.session.ErrorMessages;
import app.session.HttpSessionFactory;
import app.session.LoginIntents;
import app.session.SessionLogoutUseCase;
import app.session.SessionStore;
import app.session2.CommandOutcome;
import app.session2.OtherFailureEvent;
import app.session2.Sentinel;
import app.session2.SessionManager;
import app.session2.TourStep;
import app.wallet.actions.WalletsFinishAction;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Web portal as the sales channel: enables the portal (PUT /tenant/channel with kind "portal") and
 * saves the portal file, the portal's widget snippet, to a document the user picks.
 */
public final class PortalSetupActivity extends AppCompatActivity {
    /** Portal login mode sent when enabling; the server's default. */
    public static final String LOGIN_MODE = "auto";
    /** Suggested name of the saved portal file. */
    public static final String FILE_NAME = "portal.html";

    /**
     * Created with the activity and passed to HttpSessionFactory in onCreate to build the session
     * client.
     */
    public final ApiClient apiClient = new ApiClient();
    public SessionStore sessionStore;
    public SessionManager sessionManager;
    /**
     * Read once from the launching intent in onCreate; true shows the tour header.
     */
    public boolean tourMode;
    public TopBarView topBar;
    public TourHeaderView tourHeader;
    public TextView statusView;
    public Button enableButton;
    public Button saveButton;
    /**
     * Set in onCreate. It is launched with a suggested file name, and its result is delivered to
     * onDocumentCreated.
     */
    public ActivityResultLauncher<String> createDocument;

    /** Both buttons are disabled while a request or a file write runs. */
    public final void setLoading(boolean loading) {
        enableButton.setEnabled(!loading);
        saveButton.setEnabled(!loading);
    }

    /** Shows the text on the status line and announces it. */
    public final void showMessage(String text) {
        statusView.setText(text);
        statusView.setVisibility(View.VISIBLE);
        // The announcement lets a screen reader report the new status without moving focus to it.
        statusView.announceForAccessibility(text);
    }

    /** An ended session goes to login; anything else shows its message. */
    public final void showFailure(CommandOutcome outcome) {
        // NO_SESSION is matched by identity, so only the shared Sentinel instance takes this
        // branch.
        if (outcome == Sentinel.NO_SESSION) {
            startActivity(LoginIntents.createSessionExpiredIntent(this));
            // Finishing removes this screen, so going back from the login screen does not return
            // here.
            finish();
        } else if (outcome instanceof OtherFailureEvent) {
            // Only the failure code is passed on; the other two arguments to errorMessage are
            // null.
            showMessage(ErrorMessages.errorMessage(((OtherFailureEvent) outcome).code, null, null));
        } else if (outcome == Sentinel.NETWORK_ERROR) {
            showMessage(getString(R.string.error_network_unreachable));
        } else {
            // Any other outcome, including sentinels not named above, falls back to the generic
            // channel error.
            showMessage(getString(R.string.channel_error_unknown));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portal_setup);
        // A missing extra reads as false, which means the screen was opened outside the tour.
        tourMode = getIntent().getBooleanExtra("kart.tour", false);

        sessionStore = new SessionStore(this);
        SessionClient sessionClient = HttpSessionFactory.createClient(apiClient);
        // One session client backs both the manager and its logout use case, so both talk through
        // the same client.
        sessionManager = new SessionManager(sessionStore, sessionClient, new SessionLogoutUseCase(sessionClient, sessionStore));

        topBar = findViewById(R.id.top_bar);
        tourHeader = findViewById(R.id.tourHeader);
        statusView = findViewById(R.id.portalStatus);
        enableButton = findViewById(R.id.portalEnableButton);
        saveButton = findViewById(R.id.portalSaveButton);

        if (tourMode) {
            tourHeader.setVisibility(View.VISIBLE);
            tourHeader.setStep(TourStep.CHANNEL);
            // Skip and back both use WalletsFinishAction on this activity and differ only in the
            // integer: 1 for skip, 0 for back.
            tourHeader.setOnSkip(new WalletsFinishAction(this, 1));
        } else {
            tourHeader.setVisibility(View.GONE);
        }
        topBar.setOnBack(new WalletsFinishAction(this, 0));

        // Registered here, before the screen starts, as the result API requires.
        createDocument = registerForActivityResult(new ActivityResultContracts.CreateDocument(), this::onDocumentCreated);
        // Each tap starts a separate job on the lifecycle scope. Jobs on that scope are cancelled
        // when the activity is destroyed.
        enableButton.setOnClickListener(view -> BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> PortalJobsKt.enablePortal(this, continuation)));
        // The picker only suggests FILE_NAME; the user may choose another name or cancel.
        saveButton.setOnClickListener(view -> createDocument.launch(FILE_NAME));
    }

    /** The picked document, or null when the picker was cancelled (then nothing happens). */
    public final void onDocumentCreated(Uri uri) {
        if (uri == null) {
            return;
        }
        // The picked Uri is captured by the lambda and handed to savePortalFile together with this
        // activity.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> PortalJobsKt.savePortalFile(this, uri, continuation));
    }
}
