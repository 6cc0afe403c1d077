/*
 * A coroutine body whose IO part asks the activity's SessionManager to restore the session with
 * StoreCallback mode 2, and whose main-thread part reads the outcome. On success the payload, cast
 * to CreditAccountResponse, goes to showCreditAccount; a missing session redirects to login; every
 * other outcome is dropped.
 */
package customerdetails;

import app.util.IoThenMainCoroutine;

import com.pelmetia.tenant.customers.CreditAccountResponse;
import com.pelmetia.tenant.customers.CustomerDetailsActivity;

import app.session2.AuthResult;
import app.session2.Marker;
import app.session2.SessionSuccess;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Loads the customer's credit account on the IO dispatcher (through the session, StoreCallback
 * mode 2) and shows it on the main thread; no account shows the enable card. Other failures leave
 * the screen as it is, since the status line belongs to the purchases load.
 */
public final class CreditLoader extends IoThenMainCoroutine {
    public final CustomerDetailsActivity activity;

    public CreditLoader(CustomerDetailsActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Same activity with a new completion, as each coroutine start needs.
        return new CreditLoader(this.activity, completion);
    }

    @Override
    protected final Function2 ioCall() {
        return (scope, completion) -> activity.sessionManager.restoreSession(new StoreCallback(activity, 2));
    }

    @Override
    protected final void onResult(Object result) {
        // Only success and NO_SESSION are handled; network and server errors end here without any
        // message.
        AuthResult outcome = (AuthResult) result;
        if (outcome instanceof SessionSuccess) {
            CustomerDetailsActivity.showCreditAccount(activity, (CreditAccountResponse) ((SessionSuccess) outcome).payload);
        } else if (outcome == Marker.NO_SESSION) {
            CustomerDetailsActivity.redirectToLogin(activity);
        }
    }
}
