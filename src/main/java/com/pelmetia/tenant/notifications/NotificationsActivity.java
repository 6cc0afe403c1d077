/*
 * Runs the notifications screen: it wires session handling, finds its views, installs button and
 * navigation listeners, and starts a notification load from onCreate. loadNotifications puts the
 * screen into a busy state and launches LoadNotificationsCoroutine on the activity's lifecycle
 * scope. setBusy toggles both action buttons together, and showError puts an error message into
 * the status view. Each onResume separately rebuilds a card listing capture queue entries in the
 * STUCK state, read from CaptureStore, sorted and rendered as one inflated row per entry. The view
 * fields are assigned in onCreate, so the other methods depend on it having run first.
 */
package com.pelmetia.tenant.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.capture.CaptureStore;
import com.pelmetia.tenant.network.ApiClient;
import com.pelmetia.tenant.ui.BottomNavView;
import com.pelmetia.tenant.ui.TopBarView;

import androidx.appcompat.app.AppCompatActivity;

import app.dashboard.BottomNavItem;
import app.dashboard.DeferredAction;

import handlers.ClickHandler;
import app.notifications.LoadNotificationsCoroutine;
import app.notifications.NotificationItem;
import handlers.NotificationsSessionRefresher;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import nav.NavSelectListener;

import app.session2.QueueEntry;
import queue.QueueState;
import app.session2.RetryPolicy;
import app.session2.SeqComparator;
import app.session2.SessionManager;
import app.session2.StuckView;
import app.session2.WalletKinds;

import app.security.SessionClient;

import app.session.HttpSessionFactory;
import app.session.SessionLogoutUseCase;
import app.session.SessionStore;

import util.TextFormats;

import util.HashHelper;

import app.ui.ViewUtils;

public final class NotificationsActivity extends AppCompatActivity {
    public SessionStore sessionStore;
    public SessionManager sessionManager;
    public LinearLayout container;
    public TextView emptyView;
    public TextView truncatedView;
    public TextView statusView;
    public Button refreshButton;
    public Button markAllReadButton;
    public LinearLayout stuckCard;
    public TextView stuckSummary;
    public LinearLayout stuckRows;
    public TopBarView topBar;
    public BottomNavView bottomNav;
    public final ApiClient networkClient = new ApiClient();
    /**
     * Starts as an empty list rather than null, so anything reading it before the first load sees
     * no items.
     */
    public List<NotificationItem> shownItems = CollectionsKt.emptyList();

    /**
     * Shows the loading text and disables both buttons before launching, so neither can be tapped
     * again until setBusy(false) is called.
     */
    public final void loadNotifications() {
        String loading = getString(R.string.notifications_loading);
        ViewUtils.show(statusView);
        ViewUtils.setStatus(statusView, loading, false);
        setBusy(true);
        // The coroutine is tied to the lifecycle scope, so it is cancelled when the activity is
        // destroyed; it receives this activity as its first argument.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadNotificationsCoroutine(this, null));
    }

    /**
     * Both buttons always get the same enabled state, the inverse of busy.
     */
    public final void setBusy(boolean busy) {
        boolean enabled = !busy;
        refreshButton.setEnabled(enabled);
        markAllReadButton.setEnabled(enabled);
    }

    public final void showError(String message) {
        ViewUtils.setStatus(statusView, message, true);
        ViewUtils.announce(statusView, message);
        ViewUtils.requestAccessibilityFocus(statusView);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        // The same store is shared by the session manager and the logout use case.
        SessionStore store = this.sessionStore = new SessionStore(this);
        NotificationsSessionRefresher callback = new NotificationsSessionRefresher(this, 0);
        SessionClient sessionClient = HttpSessionFactory.createClient(networkClient);
        SessionLogoutUseCase logoutUseCase = new SessionLogoutUseCase(sessionClient, sessionStore);
        // Session setup comes before the view lookups, and loadNotifications runs last, once every
        // field it touches is assigned.
        this.sessionManager = new SessionManager(store, callback, logoutUseCase);
        container = findViewById(R.id.notifications_list);
        emptyView = findViewById(R.id.notifications_empty);
        truncatedView = findViewById(R.id.notifications_truncated);
        this.statusView = findViewById(R.id.notifications_status);
        this.refreshButton = findViewById(R.id.notifications_refresh);
        markAllReadButton = findViewById(R.id.notifications_mark_all_read);
        stuckCard = findViewById(R.id.notifications_stuck_card);
        stuckSummary = findViewById(R.id.notifications_stuck_summary);
        stuckRows = findViewById(R.id.notifications_stuck_rows);
        this.topBar = findViewById(R.id.top_bar);
        this.bottomNav = findViewById(R.id.notifications_bottom_nav);
        ViewUtils.setupStatus(statusView, false);
        truncatedView.setText(getString(R.string.notifications_truncated_note, 50));
        topBar.setOnBack(new DeferredAction(11, this));
        ViewUtils.setupBottomNav(this, bottomNav, BottomNavItem.Home, new NavSelectListener(10, this));
        // Both buttons use one handler class, told apart by its second argument.
        refreshButton.setOnClickListener(new ClickHandler(this, 0));
        markAllReadButton.setOnClickListener(new ClickHandler(this, 1));
        loadNotifications();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads the capture queue on every resume, so the card reflects changes made while the
        // activity was in the background.
        Iterable entries = new CaptureStore(this).load();
        ArrayList stuck = new ArrayList<>();
        for (Object entry : entries) {
            // Only STUCK entries are kept; entries in every other queue state are ignored by this
            // card.
            if (((QueueEntry) entry).state == QueueState.STUCK) {
                stuck.add(entry);
            }
        }
        // Sorts the stuck entries with SeqComparator before building rows, so the card lists them
        // in that comparator's order.
        Iterable sorted = CollectionsKt.sortedWith(stuck, new SeqComparator(1));
        // collectionSizeOrDefault returns the size for a collection and 10 otherwise; the value is
        // only the list's initial capacity.
        int capacity = CollectionsKt.collectionSizeOrDefault(sorted, 10);
        ArrayList rows = new ArrayList<>(capacity);
        for (QueueEntry entry : (Iterable<QueueEntry>) sorted) {
            String label = WalletKinds.kindLabel(entry.event.kind);
            String lastError = entry.lastError;
            // Entries without a recorded error are shown as network failures.
            String reason = lastError == null ? "network" : lastError;
            rows.add(new StuckView(entry.amount, entry.attempts, label, entry.syncId, reason));
        }
        // The card is hidden when no entry is stuck.
        stuckCard.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        // Old rows are removed on every resume, even when the card is hidden, so rows never pile
        // up across resumes.
        stuckRows.removeAllViews();
        if (!rows.isEmpty()) {
            // The number of stuck entries is formatted into the summary string.
            stuckSummary.setText(getString(R.string.stuck_capture_summary, rows.size()));
            LayoutInflater inflater = LayoutInflater.from(this);
            for (StuckView row : (ArrayList<StuckView>) rows) {
                View view = inflater.inflate(R.layout.item_stuck_capture, stuckRows, false);
                ((TextView) view.findViewById(R.id.stuck_row_kind)).setText(row.label);
                ((TextView) view.findViewById(R.id.stuck_row_amount)).setText(getString(R.string.bt_sar_amount, TextFormats.formatAmount(row.amount)));
                TextView reasonView = (TextView) view.findViewById(R.id.stuck_row_detail);
                String code = row.reason;
                String text;
                // Maps each known reason code to a fixed message; an unknown code falls to the
                // default, which puts the raw code in parentheses after a fixed prefix.
                switch (code) {
                    case "rate_limited":
                        text = "\u062a\u062c\u0627\u0648\u0632\u064e \u062d\u062f\u064e\u0651 \u0627\u0644\u0631\u0641\u0639 \u2014 \u064a\u064f\u0639\u0627\u062f \u062a\u0644\u0642\u0627\u0626\u064a\u064b\u0651\u0627";
                        break;
                    case "replay":
                        text = "\u0627\u0644\u0637\u0644\u0628\u064f \u0645\u0643\u0631\u064e\u0651\u0631\u064c (\u0645\u0627\u0646\u0639\u064f \u0627\u0644\u0625\u0639\u0627\u062f\u0629)";
                        break;
                    case "no_device":
                        text = "\u0627\u0644\u062c\u0647\u0627\u0632\u064f \u063a\u064a\u0631\u064f \u0645\u0633\u062c\u064e\u0651\u0644";
                        break;
                    case "duplicate_notification":
                        text = "\u0627\u0644\u0625\u0634\u0639\u0627\u0631\u064f \u0645\u064f\u0633\u062c\u064e\u0651\u0644\u064c \u0633\u0644\u0641\u064b\u0627 (\u0645\u0643\u0631\u064e\u0651\u0631)";
                        break;
                    case "bad_signature":
                        text = "\u062a\u0648\u0642\u064a\u0639\u064f \u0627\u0644\u0631\u0641\u0639\u0650 \u063a\u064a\u0631\u064f \u0635\u0627\u0644\u062d";
                        break;
                    case "network":
                        text = "\u062a\u0639\u0630\u0651\u0631 \u0627\u0644\u0648\u0635\u0648\u0644 \u0625\u0644\u0649 \u0627\u0644\u062e\u0627\u062f\u0645 \u2014 \u0627\u0644\u0634\u0628\u0643\u0629";
                        break;
                    case "bad_body":
                        text = "\u0628\u064a\u0627\u0646\u0627\u062a\u064f \u0627\u0644\u0631\u0641\u0639\u0650 \u063a\u064a\u0631\u064f \u0635\u0627\u0644\u062d\u0629";
                        break;
                    default:
                        text = HashHelper.concat("\u0631\u0641\u0636\u064c \u0645\u0646 \u0627\u0644\u062e\u0627\u062f\u0645 (", code,
                                ")");
                        break;
                }
                // Formats the attempt count against RetryPolicy.maxAttempts, together with the
                // reason text, into the detail line.
                reasonView.setText(getString(R.string.stuck_capture_detail, row.attempts, RetryPolicy.maxAttempts, text));
                // Each row was inflated with attachToRoot false and is added here explicitly, so
                // it is attached exactly once.
                stuckRows.addView(view);
            }
        }
    }
}
