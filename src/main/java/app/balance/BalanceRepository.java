/*
 * Backs session refresh and balance loading with the activity's api client. refresh turns a
 * refresh call into a found or not-found lookup. provide fetches the balance transactions with a
 * session token and maps the reply onto a success or a SessionStatus. Both read activity.api on
 * every call, so the activity's client must be set before either runs.
 */
package app.balance;

import kotlin.jvm.internal.Intrinsics;

import com.pelmetia.tenant.balance.BalanceActivity;
import com.pelmetia.tenant.network.ApiClient;

import app.session2.StateResult;
import app.session2.SessionStatus;
import app.session2.StateSuccess;
import app.session2.LookupFound;
import app.session2.LookupNotFound;
import app.session2.LookupResult;
import app.session2.SessionStatusMapper;
import app.session2.StateProvider;
import app.session2.SessionRefresher;

import app.result.ApiFailure;
import app.result.ApiStatus;
import app.result.ApiResult;
import app.result.BalanceTransactions;
import app.result.Refreshed;
import app.result.ResponseMapper;

public final class BalanceRepository implements SessionRefresher, StateProvider {
    public final BalanceActivity activity;

    public BalanceRepository(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public LookupResult refresh(String sessionToken) {
        ApiResult result = activity.api.refreshSession(sessionToken);
        // Every result other than Refreshed, including errors, is reported as not found.
        if (!(result instanceof Refreshed)) {
            return LookupNotFound.INSTANCE;
        }
        Refreshed refreshed = (Refreshed) result;
        // LookupFound takes the expiry first and the new token second.
        return new LookupFound(refreshed.expiresIn, refreshed.sessionToken);
    }

    @Override
    public StateResult provide(String token) {
        ApiClient api = activity.api;
        ApiResult result = ApiClient.request(api, "GET", "/tenant/balance/transactions", "", token, null,
                new ResponseMapper(api, 11), 112);
        if (result instanceof app.result.BalanceTransactions) {
            app.result.BalanceTransactions tx = (app.result.BalanceTransactions) result;
            // The transaction list and truncated flag go into ScreenData unchanged; a null list
            // throws in its constructor.
            return new StateSuccess(new ScreenData(tx.transactions, tx.truncated));
        }
        if (result instanceof ApiFailure) {
            // Server errors are converted from their code; a session code renews the session.
            return SessionStatusMapper.fromErrorCode(((ApiFailure) result).code);
        }
        // A transport failure is reported as NETWORK_ERROR. Any other result, including unknown
        // types, becomes GENERIC_ERROR.
        if (Intrinsics.areEqual(result, ApiStatus.NETWORK_ERROR)) {
            // The result is compared by equality with the NETWORK_ERROR constant, so only that
            // exact status takes this branch.
            return SessionStatus.NETWORK_ERROR;
        }
        return SessionStatus.GENERIC_ERROR;
    }
}
