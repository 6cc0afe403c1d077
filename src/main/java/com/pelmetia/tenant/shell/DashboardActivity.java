/*
 * The home screen. It shows the stored network name, links to each section and the bottom
 * navigation, and holds a card for the next step of the setup tour. Each onResume rereads the name
 * and starts ReadinessLoader. The loader asks for the readiness through the SessionManager on an
 * IO thread and gives the result to showReadiness on the main thread. That method sends the user
 * to the login when there is no session, or else shows or hides the tour card. startTour opens the
 * screen for the step that was last shown.
 */
package com.pelmetia.tenant.shell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.balance.BalanceActivity;
import com.pelmetia.tenant.channel.SalesChannelActivity;
import com.pelmetia.tenant.core.SetupReadinessResponse;
import com.pelmetia.tenant.network.ApiClient;
import com.pelmetia.tenant.notifications.NotificationsActivity;
import com.pelmetia.tenant.reports.ReportsActivity;
import com.pelmetia.tenant.topup.TopupActivity;
import com.pelmetia.tenant.ui.TourHeaderView;
import com.pelmetia.tenant.wallets.WalletsActivity;

import app.dashboard.BottomNavItem;
import app.plan.TourNavigator;
import app.profile.name.NameStore;
import app.security.SessionClient;
import app.session.HttpSessionFactory;
import app.session.LoginIntents;
import app.session.SessionLogoutUseCase;
import app.session.SessionStore;
import app.session2.AuthResult;
import app.session2.Marker;
import app.session2.SessionManager;
import app.session2.SessionSuccess;
import app.session2.TourStep;
import app.session2.TourStepChecker;
import app.ui.ViewUtils;
import app.util.IoThenMainCoroutine;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import nav.NavSelectListener;

/**
 * The home: the network's name, the next step of the setup tour while the server reports one open
 * (GET /tenant/setup/readiness), the app's sections, and the bottom navigation.
 */
public final class DashboardActivity extends AppCompatActivity {
    public final ApiClient apiClient = new ApiClient();
    public SessionManager sessionManager;
    public TextView networkName;
    public View tourCard;
    public TourHeaderView tourHeader;
    public TourStep tourStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        SessionStore sessionStore = new SessionStore(this);
        SessionClient sessionClient = HttpSessionFactory.createClient(apiClient);
        // The logout use case shares the client and store with the manager.
        sessionManager = new SessionManager(sessionStore, sessionClient, new SessionLogoutUseCase(sessionClient, sessionStore));
        networkName = findViewById(R.id.dashboard_network_name);
        tourCard = findViewById(R.id.dashboard_tour_card);
        tourHeader = findViewById(R.id.dashboard_tour_header);
        // Skip hides the card only until the next onResume, whose readiness check can show it
        // again.
        tourHeader.setOnSkip(() -> {
            tourCard.setVisibility(View.GONE);
            return Unit.INSTANCE;
        });
        findViewById(R.id.dashboard_tour_start).setOnClickListener(v -> startTour());
        // Each tile opens its screen on top of this one. The dashboard itself is not finished.
        open(R.id.dashboard_wallets, WalletsActivity.class);
        open(R.id.dashboard_channel, SalesChannelActivity.class);
        open(R.id.dashboard_reports, ReportsActivity.class);
        open(R.id.dashboard_notifications, NotificationsActivity.class);
        open(R.id.dashboard_balance, BalanceActivity.class);
        open(R.id.dashboard_topup, TopupActivity.class);
        ViewUtils.setupBottomNav(this, findViewById(R.id.bottom_nav), BottomNavItem.Home,
                new NavSelectListener(2, this));
    }

    private void open(int buttonId, Class<?> screen) {
        findViewById(buttonId).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a name saved on another screen shows up on return; a missing
        // name shows as an empty string.
        String name = new NameStore(this).read();
        networkName.setText(getString(R.string.dashboard_network, name == null ? "" : name));
        // Tied to the lifecycle scope, so a readiness check still running is cancelled when the
        // activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ReadinessLoader(this, null));
    }

    /** Fetches the setup readiness through the session on the IO dispatcher and shows it on the main thread. */
    private static final class ReadinessLoader extends IoThenMainCoroutine {
        private final DashboardActivity activity;

        ReadinessLoader(DashboardActivity activity, Continuation continuation) {
            super(continuation);
            this.activity = activity;
        }

        @Override
        public final Continuation create(Object value, Continuation completion) {
            return new ReadinessLoader(activity, completion);
        }

        @Override
        protected final Function2 ioCall() {
            // The request goes through restoreSession, so the session is restored before the
            // readiness request is sent.
            return (scope, completion) -> activity.sessionManager.restoreSession(new SessionClient(4, activity.apiClient));
        }

        @Override
        protected final void onResult(Object result) {
            // The result is cast to AuthResult, which is the type restoreSession returns above.
            activity.showReadiness((AuthResult) result);
        }
    }

    /** Shows the first open setup step; a session that is gone leads to the login. */
    public void showReadiness(AuthResult result) {
        // No session means the login screen with its session-expired notice, and the dashboard is
        // finished so that Back cannot return to it.
        if (result == Marker.NO_SESSION) {
            startActivity(LoginIntents.createSessionExpiredIntent(this));
            finish();
            return;
        }
        // Any result other than SessionSuccess, or a payload of another type, leaves tourStep
        // null, and the card is hidden.
        Object payload = result instanceof SessionSuccess ? ((SessionSuccess) result).payload : null;
        tourStep = payload instanceof SetupReadinessResponse
                ? TourStepChecker.toTourStep((SetupReadinessResponse) payload) : null;
        if (tourStep == null) {
            tourCard.setVisibility(View.GONE);
            return;
        }
        // The header is filled in before the card becomes visible.
        tourHeader.setStep(tourStep);
        tourCard.setVisibility(View.VISIBLE);
    }

    /** Starts the setup tour at its first open step. */
    public void startTour() {
        // If no step has been shown, or the navigator returns no intent, the tap does nothing.
        Intent intent = tourStep == null ? null : TourNavigator.tourIntentForStep(this, tourStep);
        if (intent != null) {
            startActivity(intent);
        }
    }
}
