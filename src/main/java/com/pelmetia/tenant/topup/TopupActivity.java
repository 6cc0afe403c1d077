/*
 * An Android screen that walks a tenant through a top-up: choose a package from a catalog, see the
 * wallet transfer details, then wait while the credit is checked. Three panes (catalog, transfer,
 * wait) share one layout, and showPane keeps exactly one of them visible. onCreate wires views and
 * click listeners, then either loads the catalog or, when a saved attempt id exists, restores the
 * wait pane and resumes checking. The attempt id and wait start time go into the saved state so a
 * recreated activity carries on waiting, and pollJob is cancelled in onDestroy.
 */
package com.pelmetia.tenant.topup;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import app.dashboard.BottomNavItem;
import app.dashboard.DeferredAction;

import app.session.HttpSessionFactory;
import app.session.LoginIntents;
import app.session.SessionLogoutUseCase;
import app.session.SessionStore;

import app.session2.SessionManager;
import app.session2.WalletKinds;

import app.topup.CheckCreditCoroutine;
import app.topup.LoadCatalogCoroutine;
import app.topup.PollAttemptCoroutine;
import app.topup.TokenProvider;
import topup.TopupActivityCompanion;
import app.topup.TopupClickListener;
import app.topup.WalletSelectListener;

import nav.NavSelectListener;

import util.TextFormats;

import app.security.SessionClient;

import kotlin.collections.CollectionsKt;

import app.ui.ViewUtils;

import kotlin.text.StringsKt;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.core.CatalogWalletOut;
import com.pelmetia.tenant.core.TopupCatalogOut;
import com.pelmetia.tenant.network.ApiClient;
import com.pelmetia.tenant.ui.BottomNavView;
import com.pelmetia.tenant.ui.TopBarView;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

import app.session2.CommandOutcome;
import app.topup.TopupRequest;

import kotlin.coroutines.EmptyCoroutineContext;

public final class TopupActivity extends AppCompatActivity {
    public static final TopupActivityCompanion Companion = new TopupActivityCompanion();
    /**
     * Built with the activity and handed to HttpSessionFactory in onCreate to make the session
     * client used for logout.
     */
    public final ApiClient apiClient = new ApiClient();
    public SessionStore sessionStore;
    public SessionManager sessionManager;
    public Button emptyRetry;

    public Button creditedBack;
    public TextView creditedMessage;
    public LinearLayout creditedBox;
    public LinearLayout giveUpBox;

    public LinearLayout packagesContainer;

    // Empty state
    public TextView emptyHint;
    public TextView emptyMessage;
    public ImageView emptyIcon;
    public LinearLayout emptyBox;
    public TextView emptyStatus;
    public TextView giveUpStatus;
    public TextView listStatus;

    public TextView notReadyStatus;
    public LinearLayout notReadyBox;

    public TextView statusView;

    // Transfer pane
    public LinearLayout transferPane;
    public Button transferCopy;
    public Button transferDone;
    public Button transferBack;
    public LinearLayout walletPicker;

    // Catalog
    public TopupCatalogOut catalog;

    // Selections
    public String selectedPackageId;
    public String selectedPackageName;
    public Integer selectedAmount;
    /**
     * Set by selectWallet, and null when that call gets an index outside the wallet list.
     */
    public CatalogWalletOut selectedWallet;

    // Attempt
    public String attemptId;
    /**
     * Non-null attemptId marks an attempt in progress: startPolling and resumePolling both return
     * without work while it is null, and onCreate restores it from the "topup_attempt_id" key.
     */
    public Job pollJob;

    // Wait pane
    public Button waitCheckNow;

    public TopBarView topBar;
    public BottomNavView bottomNav;

    // Poll timing; the start time is saved across recreation
    public long waitStartedAt;
    /**
     * Measured with SystemClock.elapsedRealtime, the same clock resumePolling subtracts it from.
     */
    public boolean pollingStarted;

    public LinearLayout catalogPane;

    // Top-level panes (switched via showPane)
    public LinearLayout waitPane;
    public TextView transferWalletName;

    public TextView waitTitle;
    public TextView waitPackageName;
    public TextView waitAmount;
    public TextView waitStatus;
    public TextView transferNumber;
    public TextView transferStatus;

    /**
     * Static form of showStatusMessage for any view: the text is set with the true flag, spoken to
     * accessibility services, then given accessibility focus so it is read at once.
     */
    public static void showStatusText(TextView view, String msg) {
        ViewUtils.setStatus(view, msg, true);
        ViewUtils.announce(view, msg);
        ViewUtils.requestAccessibilityFocus(view);
    }

    /**
     * Shows the loading text in the list status and disables the package rows before the load
     * starts. The coroutine runs in the lifecycle scope, so it is cancelled when the activity is
     * destroyed.
     */
    public final void loadCatalog() {
        TextView listStatusView = this.listStatus;
        String loadingMsg = getString(R.string.topup_loading_catalog);
        ViewUtils.resetStatus(listStatusView);
        ViewUtils.setStatus(listStatusView, loadingMsg, false);
        // The argument means busy, so true disables every package row until loading ends.
        setPackagesEnabled(true);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadCatalogCoroutine(this, null));
    }

    /**
     * pollingStarted lets only one poll coroutine run at a time (until it ends); a null attemptId
     * also returns without polling.
     */
    public final void startPolling(boolean showWaiting) {
        // The id is read once so the coroutine gets the value that was current at launch.
        String id = this.attemptId;
        if (id == null || this.pollingStarted) {
            return;
        }
        this.pollingStarted = true;
        // Passing false leaves the current wait status text as it is.
        if (showWaiting) {
            TextView waitStatusView = this.waitStatus;
            String startMsg = getString(R.string.topup_waiting_status);
            ViewUtils.resetStatus(waitStatusView);
            ViewUtils.setStatus(waitStatusView, startMsg, false);
        }
        // The returned Job is not kept in pollJob; its lifetime comes from the lifecycle scope
        // alone.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PollAttemptCoroutine(this, id, null));
    }

    /**
     * messageRes is a string resource id; the box is shown here and never hidden in this class.
     */
    public final void showNotReady(int messageRes) {
        this.notReadyStatus.setText(getString(messageRes));
        this.notReadyBox.setVisibility(View.VISIBLE);
    }

    /**
     * getOrNull turns an index outside the list, such as -1 or wallets.size(), into null, which
     * clears selectedWallet and leaves every view as it was. A valid index fills the transfer name
     * and number, then rebuilds the picker buttons from scratch.
     */
    public final void selectWallet(int index, List<CatalogWalletOut> wallets) {
        CatalogWalletOut item = CollectionsKt.getOrNull(wallets, index);
        this.selectedWallet = item;
        if (item == null) {
            return;
        }
        this.transferWalletName.setText(item.displayName);
        this.transferNumber.setText(item.posNumber);
        this.transferNumber.setContentDescription(getString(R.string.topup_transfer_number_cd));
        // With one wallet, 0 is the only index that gets this far, so wallets.get(0) is the
        // selected one; its button is shown selected, full width and disabled because there is no
        // other choice.
        if (wallets.size() == 1) {
            this.walletPicker.removeAllViews();
            Button button = new Button(this);
            button.setText(WalletKinds.kindLabel(wallets.get(0).kind));
            button.setMinHeight(button.getResources().getDimensionPixelSize(R.dimen.tenant_touch_target));
            button.setBackgroundResource(R.drawable.bg_choice_button_selected);
            button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.on_accent));
            button.setTextAppearance(button.getContext(), R.style.TextAppearance_TenantHub_Button);
            button.setEnabled(false);
            this.walletPicker.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            this.walletPicker.setVisibility(View.VISIBLE);
            return;
        }
        this.walletPicker.removeAllViews();
        int position = 0;
        for (CatalogWalletOut wallet : wallets) {
            int nextPosition = position + 1;
            // Guards against the int counter wrapping negative, which would take more than
            // Integer.MAX_VALUE wallets.
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // For example, with three wallets and index 1 the middle button gets the selected
            // background and on_accent text, while the other two get the plain style.
            boolean isSelected = position == index;
            Button walletButton = new Button(this);
            walletButton.setText(WalletKinds.kindLabel(wallet.kind));
            walletButton.setMinHeight(walletButton.getResources().getDimensionPixelSize(R.dimen.tenant_touch_target));
            if (isSelected) {
                walletButton.setBackgroundResource(R.drawable.bg_choice_button_selected);
                walletButton.setTextColor(ContextCompat.getColor(walletButton.getContext(), R.color.on_accent));
            } else {
                walletButton.setBackgroundResource(R.drawable.bg_choice_button);
                walletButton.setTextColor(ContextCompat.getColor(walletButton.getContext(), R.color.kart_mint));
            }
            walletButton.setTextAppearance(walletButton.getContext(), R.style.TextAppearance_TenantHub_Button);
            // Each button's listener carries its own position, so a tap on it reselects that
            // wallet and rebuilds the picker.
            walletButton.setOnClickListener(new WalletSelectListener(this, wallets, position));
            // Zero width with weight 1 splits the picker width equally among the buttons.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            // The gap goes only between buttons: with three wallets the second and third get a
            // start margin, the first does not.
            if (position > 0) {
                layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.tenant_space_sm));
            }
            this.walletPicker.addView(walletButton, layoutParams);
            position = nextPosition;
        }
        this.walletPicker.setVisibility(View.VISIBLE);
    }

    /**
     * finish() removes this screen so back from the login screen does not return to it.
     */
    public final void goToLogin() {
        startActivity(LoginIntents.createSessionExpiredIntent(this));
        finish();
    }

    /**
     * Inverted on purpose: busy true disables each direct child of the container and false enables
     * them.
     */
    public final void setPackagesEnabled(boolean busy) {
        LinearLayout container = this.packagesContainer;
        boolean enabled = !busy;
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            container.getChildAt(i).setEnabled(enabled);
        }
    }

    /**
     * Same busy-to-disabled rule, applied to the copy, done and back buttons together.
     */
    public final void setTransferButtonsEnabled(boolean busy) {
        Iterator it = CollectionsKt.listOf(new Button[]{this.transferCopy, this.transferDone, this.transferBack}).iterator();
        while (it.hasNext()) {
            ((Button) it.next()).setEnabled(!busy);
        }
    }

    /**
     * Clears only the package choice; selectedWallet and attemptId keep their values.
     */
    public final void clearSelection() {
        this.selectedPackageId = null;
        this.selectedPackageName = null;
        this.selectedAmount = null;
        showPane(this.catalogPane);
    }

    /**
     * Same sequence as showStatusText, fixed to the main status view.
     */
    public final void showStatusMessage(String msg) {
        ViewUtils.setStatus(this.statusView, msg, true);
        ViewUtils.announce(this.statusView, msg);
        ViewUtils.requestAccessibilityFocus(this.statusView);
    }

    public final void showGiveUpBox() {
        // Returning early when already visible avoids announcing the give-up text again on each
        // repeated call.
        if (this.giveUpBox.getVisibility() == View.VISIBLE) {
            return;
        }
        this.giveUpBox.setVisibility(View.VISIBLE);
        ViewUtils.announce(this.giveUpBox, this.giveUpStatus.getText());
    }

    /**
     * Compares by reference, so a view that is not one of the three panes hides all of them.
     */
    public final void showPane(LinearLayout visible) {
        View catalogView = this.catalogPane;
        catalogView.setVisibility(visible == catalogView ? View.VISIBLE : View.GONE);
        View transferView = this.transferPane;
        transferView.setVisibility(visible == transferView ? View.VISIBLE : View.GONE);
        View waitView = this.waitPane;
        waitView.setVisibility(visible == waitView ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup);
        // One SessionStore instance is shared by the SessionManager and the logout use case.
        SessionStore sessionStore = this.sessionStore = new SessionStore(this);
        TokenProvider tokenProvider = new TokenProvider(this);
        SessionClient sessionClient = HttpSessionFactory.createClient(this.apiClient);
        this.sessionManager = new SessionManager(sessionStore, tokenProvider, new SessionLogoutUseCase(sessionClient, this.sessionStore));
        this.catalogPane = findViewById(R.id.topup_catalog_pane);
        this.transferPane = findViewById(R.id.topup_transfer_pane);
        this.waitPane = findViewById(R.id.topup_wait_pane);
        this.packagesContainer = findViewById(R.id.topup_packages);
        this.listStatus = findViewById(R.id.topup_list_status);
        this.notReadyBox = findViewById(R.id.topup_not_ready_box);
        this.notReadyStatus = findViewById(R.id.topup_not_ready_status);
        this.emptyBox = findViewById(R.id.topup_empty_box);
        this.emptyStatus = findViewById(R.id.topup_empty_status);
        this.emptyIcon = findViewById(R.id.topup_empty_icon);
        this.emptyMessage = findViewById(R.id.topup_empty_message);
        this.emptyRetry = findViewById(R.id.topup_empty_retry);
        this.emptyHint = findViewById(R.id.topup_empty_hint);
        this.walletPicker = findViewById(R.id.topup_wallet_picker);
        this.transferWalletName = findViewById(R.id.topup_transfer_wallet_name);
        this.transferNumber = findViewById(R.id.topup_transfer_number);
        this.transferCopy = findViewById(R.id.topup_transfer_copy);
        this.transferDone = findViewById(R.id.topup_transfer_done);
        this.transferBack = findViewById(R.id.topup_transfer_back);
        this.transferStatus = findViewById(R.id.topup_transfer_status);
        this.waitTitle = findViewById(R.id.topup_wait_title);
        this.waitPackageName = findViewById(R.id.topup_wait_package_name);
        this.waitAmount = findViewById(R.id.topup_wait_amount);
        this.creditedBox = findViewById(R.id.topup_credited_panel);
        this.creditedMessage = findViewById(R.id.topup_credited_message);
        this.giveUpBox = findViewById(R.id.topup_give_up_box);
        this.giveUpStatus = findViewById(R.id.topup_give_up_status);
        this.waitStatus = findViewById(R.id.topup_wait_status);
        this.waitCheckNow = findViewById(R.id.topup_wait_check_now);
        this.creditedBack = findViewById(R.id.topup_credited_back);
        this.statusView = findViewById(R.id.topup_status);
        this.topBar = findViewById(R.id.top_bar);
        this.bottomNav = findViewById(R.id.topup_bottom_nav);
        // Status views are prepared with the false flag before any text is put in them.
        ViewUtils.setupStatus(this.listStatus, false);
        ViewUtils.setupStatus(this.waitStatus, false);
        ViewUtils.setupStatus(this.statusView, false);
        ViewUtils.setupStatus(this.transferStatus, false);
        this.topBar.setOnBack(new DeferredAction(1, this));
        ViewUtils.setupBottomNav(this, this.bottomNav, BottomNavItem.Inventory, new NavSelectListener(1, this));
        // The second argument differs for each of the five buttons (0 to 4), so one listener class
        // can tell which button was pressed.
        this.transferCopy.setOnClickListener(new TopupClickListener(this, 0));
        this.transferBack.setOnClickListener(new TopupClickListener(this, 1));
        this.transferDone.setOnClickListener(new TopupClickListener(this, 2));
        this.waitCheckNow.setOnClickListener(new TopupClickListener(this, 3));
        this.creditedBack.setOnClickListener(new TopupClickListener(this, 4));
        this.giveUpStatus.setText(getString(R.string.topup_give_up, Integer.valueOf(60)));
        this.creditedBox.setVisibility(View.GONE);
        this.giveUpBox.setVisibility(View.GONE);
        // savedInstanceState is null on a first launch; a blank id is treated the same as a
        // missing one and starts a fresh catalog.
        String savedAttemptId = savedInstanceState != null ? savedInstanceState.getString("topup_attempt_id") : null;
        if (savedAttemptId == null || StringsKt.isBlank(savedAttemptId)) {
            clearSelection();
            loadCatalog();
            return;
        }
        this.attemptId = savedAttemptId;
        // If the key is missing, the default of now restarts the wait window from zero.
        this.waitStartedAt = savedInstanceState.getLong("topup_wait_started_at", SystemClock.elapsedRealtime());
        // After recreation selectedPackageName and selectedAmount are still null, because they are
        // not saved, so the wait pane shows empty package and amount lines.
        showWaiting();
        resumePolling();
    }

    @Override
    public final void onDestroy() {
        // Cancels the job explicitly before the activity goes away.
        Job job = this.pollJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null attemptId is stored as null, which onCreate reads back as no attempt.
        outState.putString("topup_attempt_id", this.attemptId);
        outState.putLong("topup_wait_started_at", this.waitStartedAt);
    }

    /**
     * Resets the wait pane to its first state: title and waiting text set, credited and give-up
     * boxes hidden, and "check now" shown.
     */
    public final void showWaiting() {
        this.waitTitle.setText(R.string.topup_wait_title);
        this.creditedBox.setVisibility(View.GONE);
        this.creditedBack.setVisibility(View.GONE);
        this.giveUpBox.setVisibility(View.GONE);
        this.waitCheckNow.setVisibility(View.VISIBLE);
        String packageName = this.selectedPackageName;
        this.waitPackageName.setText(packageName != null ? packageName : "");
        Integer amount = this.selectedAmount;
        // For example, an amount of 150 is formatted by TextFormats.formatAmount, wrapped in the
        // bt_sar_amount string, then placed in topup_wait_amount. A null amount gives an empty
        // line.
        this.waitAmount.setText(amount != null ? getString(R.string.topup_wait_amount, getString(R.string.bt_sar_amount, TextFormats.formatAmount(amount.intValue()))) : "");
        TextView waitStatusView = this.waitStatus;
        String startMsg = getString(R.string.topup_waiting_status);
        ViewUtils.resetStatus(waitStatusView);
        ViewUtils.setStatus(waitStatusView, startMsg, false);
        showPane(this.waitPane);
    }

    /**
     * Works out how long the current attempt has waited and either starts a credit check or shows
     * the give-up box.
     */
    public final void resumePolling() {
        if (this.attemptId == null) {
            return;
        }
        // Worked case: started 30 minutes ago with no running job, a check is launched. Started 90
        // minutes ago, the give-up box appears instead.
        long elapsed = SystemClock.elapsedRealtime() - this.waitStartedAt;
        Job job = this.pollJob;
        // A new check is launched only when no job is recorded, or the recorded one is no longer
        // active, and less than WAIT_LIMIT_MS (one hour) has passed.
        if ((job == null || !job.isActive()) && elapsed < PollAttemptCoroutine.WAIT_LIMIT_MS) {
            this.pollJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckCreditCoroutine(this, null));
            return;
        }
        // When a job is still active and the limit is not reached, neither branch runs and the
        // method does nothing.
        if (elapsed >= PollAttemptCoroutine.WAIT_LIMIT_MS) {
            showGiveUpBox();
        }
    }

    /**
     * Creates a top-up attempt for the package (blocking; called on the IO dispatcher by
     * TopupClickListener). On success the outcome carries the new attempt id.
     */
    public static CommandOutcome createAttempt(TopupActivity activity, String packageId) {
        // The outcome from loadStateBlocking is returned unchanged to the caller.
        return activity.sessionManager.loadStateBlocking(new TopupRequest(activity, 2, packageId));
    }
}
