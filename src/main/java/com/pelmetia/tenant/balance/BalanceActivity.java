/*
 * Shows the tenant's balance transactions. onCreate builds a SessionManager over the session
 * store, a BalanceRepository and a logout use case, wires the views and calls load. load shows the
 * loading status and launches BalanceScreenJob, which reports back through showResult. showResult
 * sends transactions to showTransactions, an ended session to the login screen, and other failures
 * to showError. Rows with a subscriber phone open CustomerDetailsActivity for a result under
 * REQUEST_CUSTOMER.
 */
package com.pelmetia.tenant.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.core.TransactionDetailDto;
import com.pelmetia.tenant.customers.CustomerDetailsActivity;
import com.pelmetia.tenant.network.ApiClient;
import com.pelmetia.tenant.ui.TopBarView;

import app.balance.BalanceRepository;
import app.balance.BalanceScreenJob;
import app.balance.ScreenData;
import app.session.ErrorMessages;
import app.session.HttpSessionFactory;
import app.session.LoginIntents;
import app.session.SessionLogoutUseCase;
import app.session.SessionStore;
import app.session2.AuthResult;
import app.session2.Marker;
import app.session2.OtherFailure;
import app.session2.SessionManager;
import app.session2.SessionSuccess;
import app.session2.WalletKinds;
import app.ui.ViewUtils;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import util.TextFormats;

/**
 * The tenant's balance transactions: one row per transaction (package, price, subscriber phone and
 * wallet), loaded through BalanceLoadJob when the screen opens. A row with a phone opens that
 * customer's details.
 */
public final class BalanceActivity extends AppCompatActivity {
    /** A row opens its customer's details, which hand back the customer whose credit changed. */
    public static final int REQUEST_CUSTOMER = 1;

    /**
     * The same client backs the session HTTP client built in onCreate.
     */
    public final ApiClient api = new ApiClient();
    /**
     * Set in onCreate and null before it; the store is shared with the SessionManager and the
     * logout use case.
     */
    public SessionStore sessionStore;
    public SessionManager sessionManager;

    public TopBarView topBar;
    public TextView statusView;
    public TextView truncatedView;
    public LinearLayout rows;
    public TextView emptyView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        SessionStore store = new SessionStore(this);
        this.sessionStore = store;
        // BalanceRepository renews the session and also loads the transactions.
        this.sessionManager = new SessionManager(store, new BalanceRepository(this),
                new SessionLogoutUseCase(HttpSessionFactory.createClient(this.api), store));
        this.topBar = findViewById(R.id.balanceTopBar);
        this.statusView = findViewById(R.id.balanceStatus);
        this.truncatedView = findViewById(R.id.balanceTruncated);
        this.rows = findViewById(R.id.balanceRows);
        this.emptyView = findViewById(R.id.balanceEmpty);
        // Back in the top bar only closes the screen; the lambda returns Unit as Kotlin expects.
        this.topBar.setOnBack(() -> {
            finish();
            return Unit.INSTANCE;
        });
        // The status line is prepared before load first writes the loading text to it.
        ViewUtils.setupStatus(this.statusView, false);
        load();
    }

    /** Shows the loading status and starts the load; showResult ends it. */
    public final void load() {
        // Each load resets the status line before writing the loading text.
        ViewUtils.resetStatus(this.statusView);
        ViewUtils.setStatus(this.statusView, getString(R.string.loading), false);
        // Launched in the lifecycle scope, so the job is cancelled with the activity.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new BalanceScreenJob(this, null));
    }

    /**
     * The outcome of the load: the transactions, the login screen when the session has ended, or
     * an error in the status line.
     */
    public final void showResult(AuthResult outcome) {
        if (outcome instanceof SessionSuccess) {
            // The cast requires the success payload to be a ScreenData.
            showTransactions((ScreenData) ((SessionSuccess) outcome).payload);
        } else if (outcome == Marker.NO_SESSION) {
            // Ended session: the login screen is opened and this one finishes, so Back cannot
            // return to it.
            startActivity(LoginIntents.createSessionExpiredIntent(this));
            finish();
        } else if (outcome instanceof OtherFailure) {
            // A server failure maps its code to a message through ErrorMessages.
            showError(ErrorMessages.errorMessage(((OtherFailure) outcome).code, null, null));
        } else if (outcome == Marker.NETWORK_ERROR) {
            // Network failure gets its own message.
            showError(getString(R.string.customer_error_network));
        } else {
            // Any other outcome gets the generic text.
            showError(getString(R.string.customer_error_generic));
        }
    }

    public final void showTransactions(ScreenData data) {
        // Rows are rebuilt from scratch on every successful result.
        this.rows.removeAllViews();
        this.truncatedView.setVisibility(data.truncated ? View.VISIBLE : View.GONE);
        // The empty text and the truncated note are set separately, so both can be hidden at once.
        this.emptyView.setVisibility(data.transactions.isEmpty() ? View.VISIBLE : View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (Object element : data.transactions) {
            // Each element is cast one at a time, so the list must hold only TransactionDetailDto
            // values.
            TransactionDetailDto tx = (TransactionDetailDto) element;
            View row = inflater.inflate(R.layout.item_balance_transaction, this.rows, false);
            ((TextView) row.findViewById(R.id.txName)).setText(tx.packageName != null ? tx.packageName : "");
            ((TextView) row.findViewById(R.id.txAmount)).setText(tx.priceHalalas != null
                    ? getString(R.string.bt_sar_amount, TextFormats.formatAmount(tx.priceHalalas.intValue()))
                    : "");
            ((TextView) row.findViewById(R.id.txDetail)).setText(getString(R.string.balance_tx_detail,
                    tx.subscriberPhone != null ? tx.subscriberPhone : "", WalletKinds.kindLabel(tx.walletKind)));
            TextView failure = row.findViewById(R.id.txFailure);
            // Both a null and an empty reason hide the failure line.
            if (tx.failureReason == null || tx.failureReason.isEmpty()) {
                failure.setVisibility(View.GONE);
            } else {
                failure.setVisibility(View.VISIBLE);
                failure.setText(getString(R.string.balance_tx_failed, tx.failureReason));
            }
            // Only rows with a non-empty phone are tappable, and each click opens that row's own
            // phone.
            if (tx.subscriberPhone != null && !tx.subscriberPhone.isEmpty()) {
                row.setOnClickListener(view -> startActivityForResult(new Intent(this, CustomerDetailsActivity.class)
                        .putExtra("customer_phone", tx.subscriberPhone), REQUEST_CUSTOMER));
            }
            this.rows.addView(row);
        }
        // The loading status is hidden only after every row is added.
        ViewUtils.hideStatus(this.statusView);
    }

    /** The error stays in the status line, and is announced and emphasised. */
    public final void showError(String message) {
        // The true flag marks the message as an error, unlike the loading text in load.
        ViewUtils.setStatus(this.statusView, message, true);
        ViewUtils.announce(this.statusView, message);
        ViewUtils.requestAccessibilityFocus(this.statusView);
    }
}
