/*
 * Runs the customer screen's token-bearing calls for SessionManager, and mode picks which call.
 * refresh trades the stored token for a new one. provide builds the customer path from the
 * URL-encoded phone and issues a GET: purchases in mode 1, and the credit account in every other
 * mode. A typed reply becomes StateSuccess, and the rest goes through failure. A not_found
 * credit-account reply counts as success with a null account.
 */
package customerdetails;

import android.net.Uri;

import com.pelmetia.tenant.customers.CustomerDetailsActivity;
import com.pelmetia.tenant.network.ApiClient;

import app.result.ApiFailure;
import app.result.ApiStatus;
import app.result.ApiResult;
import app.result.CreditAccounts;
import app.result.CustomerPurchases;
import app.result.Refreshed;
import app.result.ResponseMapper;
import app.session2.LookupFound;
import app.session2.LookupNotFound;
import app.session2.LookupResult;
import app.session2.SessionStatus;
import app.session2.SessionStatusMapper;
import app.session2.StateProvider;
import app.session2.StateResult;
import app.session2.StateSuccess;
import app.session2.SessionRefresher;

/**
 * The customer screen's calls that need the session token. Mode 0 renews the session (the
 * SessionManager's SessionRefresher); mode 1 reads the customer's purchases and mode 2 the customer's
 * credit account (StateProviders run through SessionManager.restoreSession).
 */
public final class StoreCallback implements SessionRefresher, StateProvider {
    public final CustomerDetailsActivity activity;
    public final int mode;

    public StoreCallback(CustomerDetailsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public LookupResult refresh(String sessionToken) {
        ApiResult result = activity.apiClient.refreshSession(sessionToken);
        if (result instanceof Refreshed) {
            Refreshed refreshed = (Refreshed) result;
            return new LookupFound(refreshed.expiresIn, refreshed.sessionToken);
        }
        return LookupNotFound.INSTANCE;
    }

    @Override
    public StateResult provide(String sessionToken) {
        ApiClient api = activity.apiClient;
        // Uri.encode stops characters in the phone from changing the path; phone 777 gives
        // /tenant/customers/777.
        String base = "/tenant/customers/" + Uri.encode(activity.customerPhone);
        // Only mode 1 reads purchases; every other value, 0 included, falls through to the
        // credit-account request.
        if (mode == 1) {
            ApiResult result = ApiClient.request(api, "GET", base + "/purchases", "", sessionToken, null,
                    new ResponseMapper(api, 16), 112);
            // The ResponseMapper kind and the final argument are passed as given; only a
            // CustomerPurchases result counts as success.
            if (result instanceof CustomerPurchases) {
                return new StateSuccess(((CustomerPurchases) result).response);
            }
            return failure(result);
        }
        ApiResult result = ApiClient.request(api, "GET", base + "/credit-account", "", sessionToken, null,
                new ResponseMapper(api, 20), 112);
        if (result instanceof CreditAccounts) {
            return new StateSuccess(((CreditAccounts) result).response);
        }
        // A customer without a credit account is answered with not_found: a success with no
        // account, which shows the enable card.
        if (result instanceof ApiFailure && "not_found".equals(((ApiFailure) result).code)) {
            return new StateSuccess(null);
        }
        return failure(result);
    }

    /**
     * Shared by both requests. An ApiFailure code is mapped by SessionStatusMapper, a network
     * error keeps its own status, and anything else, including an unexpected success type, becomes
     * GENERIC_ERROR.
     */
    static StateResult failure(ApiResult result) {
        if (result instanceof ApiFailure) {
            return SessionStatusMapper.fromErrorCode(((ApiFailure) result).code);
        }
        if (result == ApiStatus.NETWORK_ERROR) {
            return SessionStatus.NETWORK_ERROR;
        }
        return SessionStatus.GENERIC_ERROR;
    }
}
