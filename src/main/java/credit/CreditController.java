/*
 * Turns the customer screen's credit actions into StateProvider calls and uses an int step to
 * track which action an outcome belongs to. Each public action builds its call, run launches a
 * CreditCallJob on the activity's lifecycle scope, and onResult branches on the step for success
 * and on the outcome kind for failure. Reading packages and selling are chained: a STEP_PACKAGES
 * success opens the picker, and a choice in it calls sell. saleNotice is the only field that
 * changes after construction, and it is written on a sale success.
 */
package credit;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.core.PlanOut;
import com.pelmetia.tenant.customers.CustomerDetailsActivity;
import com.pelmetia.tenant.network.ApiClient;

import java.util.List;
import java.util.UUID;

import app.session.ErrorMessages;
import app.session2.AuthResult;
import app.session2.Marker;
import app.session2.OtherFailure;
import app.session2.SessionManager;
import app.session2.SessionSuccess;
import app.session2.StateProvider;
import app.wallet.actions.ManualSaleAction;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import util.TextFormats;

/**
 * The customer screen's credit and manual-sale actions. Each call runs through the screen's
 * SessionManager (CreditCallJob) and its outcome comes back to onResult; error messages go to
 * onError.
 */
public final class CreditController {
    /** Steps of onResult. */
    public static final int STEP_CEILING = 0;
    public static final int STEP_PACKAGES = 1;
    public static final int STEP_SALE = 2;

    public final CustomerDetailsActivity activity;
    /** Also read by ManualSaleAction.provide, which gets this controller as its holder. */
    public final ApiClient apiClient;
    public final SessionManager sessionManager;
    public final Function1<String, Unit> onError;
    /**
     * The sale confirmation, shown once the purchases reload that follows a sale has landed (its
     * showPurchases hides the status line); PurchasesLoader takes it.
     */
    public String saleNotice;

    public CreditController(CustomerDetailsActivity activity, ApiClient apiClient, SessionManager sessionManager,
                            Function1<String, Unit> onError) {
        this.activity = activity;
        this.apiClient = apiClient;
        this.sessionManager = sessionManager;
        this.onError = onError;
    }

    /**
     * Sets the customer's credit ceiling in halalas (0 stops credit selling). The credit buttons
     * stay disabled until the reply, and the credit section is reloaded after a success.
     */
    public final void setCeiling(int ceilingHalalas) {
        activity.setCreditButtonsEnabled(true);
        // Mode 0 of CreditRequest. Each call makes a fresh UUID, so two separate taps are two
        // distinct requests.
        run(new CreditRequest(this, 0, ceilingHalalas, UUID.randomUUID().toString()), STEP_CEILING);
    }

    /** Records a cash sale: reads the active packages, lets the user pick one, then sells it. */
    public final void startManualSale() {
        // Mode 1 needs neither a ceiling nor a nonce, hence 0 and null.
        run(new CreditRequest(this, 1, 0, null), STEP_PACKAGES);
    }

    /** Sells one card of the package to the customer; the nonce makes a repeat harmless. */
    public final void sell(PlanOut plan) {
        run(new ManualSaleAction(this, activity.customerPhone, plan, UUID.randomUUID().toString()), STEP_SALE);
    }

    public final void run(StateProvider call, int step) {
        // The lifecycle scope ties the job to the activity, so the job is cancelled when the
        // activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new CreditCallJob(this, call, step, null));
    }

    public final void onResult(int step, AuthResult outcome) {
        // For a ceiling step the credit buttons are set first, whatever the outcome.
        if (step == STEP_CEILING) {
            activity.setCreditButtonsEnabled(false);
        }
        if (outcome instanceof SessionSuccess) {
            Object payload = ((SessionSuccess) outcome).payload;
            if (step == STEP_CEILING) {
                CustomerDetailsActivity.showStatusInfo(activity, activity.getString(R.string.customer_credit_saved));
                activity.loadCreditAccount();
            } else if (step == STEP_PACKAGES) {
                // The STEP_PACKAGES payload is the plan list returned by CreditRequest mode 1.
                showPackagePicker((List<PlanOut>) payload);
            } else {
                // Stored before the reloads start, so that the purchases load can pick it up when
                // it lands.
                saleNotice = activity.getString(R.string.customer_sale_recorded);
                activity.loadPurchases();
                activity.loadCreditAccount();
            }
        } else if (outcome == Marker.NO_SESSION) {
            CustomerDetailsActivity.redirectToLogin(activity);
        } else if (outcome instanceof OtherFailure) {
            onError.invoke(ErrorMessages.errorMessage(((OtherFailure) outcome).code, null, null));
        } else if (outcome == Marker.NETWORK_ERROR) {
            onError.invoke(activity.getString(R.string.customer_error_network));
        } else {
            onError.invoke(activity.getString(R.string.customer_error_generic));
        }
    }

    /** One item per package, labelled by its price; choosing one sells it. */
    public final void showPackagePicker(List<PlanOut> plans) {
        // An empty list gets an error message instead of an empty dialog.
        if (plans.isEmpty()) {
            onError.invoke(activity.getString(R.string.customer_sale_no_packages));
            return;
        }
        String[] labels = new String[plans.size()];
        for (int i = 0; i < labels.length; i++) {
            // Each label is the price in halalas, formatted by TextFormats and placed in the
            // currency string.
            labels[i] = activity.getString(R.string.bt_sar_amount, TextFormats.formatAmount(plans.get(i).priceHalalas));
        }
        // which is the tapped row, and it equals the plan's index in plans because labels were
        // built in the same order; cancel only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.customer_manual_sale)
                .setItems(labels, (dialog, which) -> sell(plans.get(which)))
                .setNegativeButton(R.string.bt_cta_cancel, null)
                .show();
    }
}
