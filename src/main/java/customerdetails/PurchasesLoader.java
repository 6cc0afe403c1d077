/*
 * Fetches a customer's purchases as one IO-then-main coroutine step for CustomerDetailsActivity.
 * ioCall has SessionManager restore the session and run a mode-1 StoreCallback, which requests the
 * purchases with the session token; onResult takes the AuthResult on the main thread and updates
 * the screen. onResult always reads and clears the credit controller's pending saleNotice, so a
 * notice is shown at most once, and only together with a successful list. create returns a new
 * loader tied to the same activity for each new completion.
 */
package customerdetails;

import app.util.IoThenMainCoroutine;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.customers.CustomerDetailsActivity;
import com.pelmetia.tenant.customers.CustomerPurchasesResponse;

import app.session.ErrorMessages;
import app.session2.AuthResult;
import app.session2.Marker;
import app.session2.OtherFailure;
import app.session2.SessionSuccess;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Loads the customer's purchases on the IO dispatcher (through the session, StoreCallback mode 1)
 * and shows the outcome on the main thread: the list (then the sale confirmation, after a manual
 * sale), the login screen when the session has ended, or an error in the status line.
 */
public final class PurchasesLoader extends IoThenMainCoroutine {
    public final CustomerDetailsActivity activity;

    public PurchasesLoader(CustomerDetailsActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PurchasesLoader(this.activity, completion);
    }

    @Override
    protected final Function2 ioCall() {
        // restoreSession gets a StoreCallback in mode 1, so the provider it runs with the stored
        // token is the purchases request.
        return (scope, completion) -> activity.sessionManager.restoreSession(new StoreCallback(activity, 1));
    }

    @Override
    protected final void onResult(Object result) {
        AuthResult outcome = (AuthResult) result;
        // The notice is taken and cleared before the branches, so every outcome drops it, failures
        // included; only the success branch shows it, after the list.
        String saleNotice = activity.creditController.saleNotice;
        activity.creditController.saleNotice = null;
        if (outcome instanceof SessionSuccess) {
            // The payload is cast to CustomerPurchasesResponse, the response type that mode 1 of
            // StoreCallback wraps in StateSuccess.
            CustomerDetailsActivity.showPurchases(activity, (CustomerPurchasesResponse) ((SessionSuccess) outcome).payload);
            if (saleNotice != null) {
                CustomerDetailsActivity.showStatusInfo(activity, saleNotice);
            }
        } else if (outcome == Marker.NO_SESSION) {
            // An ended session leaves the screen for login instead of showing a status error.
            CustomerDetailsActivity.redirectToLogin(activity);
        } else if (outcome instanceof OtherFailure) {
            // Server error codes are turned into text by ErrorMessages.errorMessage, with both
            // extra arguments passed as null.
            CustomerDetailsActivity.showStatusError(activity, ErrorMessages.errorMessage(((OtherFailure) outcome).code, null, null));
        } else if (outcome == Marker.NETWORK_ERROR) {
            CustomerDetailsActivity.showStatusError(activity, activity.getString(R.string.customer_error_network));
        } else {
            // Any outcome not matched above falls back to the generic message.
            CustomerDetailsActivity.showStatusError(activity, activity.getString(R.string.customer_error_generic));
        }
    }
}
