package app.balance;

import V0.g;

import com.pelmetia.tenant.balance.BalanceActivity;
import com.pelmetia.tenant.network.ApiClient;

import app.session2.LoadResult;
import app.session2.LoadStatus;
import app.session2.LoadSuccess;
import app.session2.LookupFound;
import app.session2.LookupNotFound;
import app.session2.LookupResult;
import app.session2.SessionManager;
import app.session2.TransactionSource;
import app.session2.WalletLookup;

import app.result.ApiError;
import app.result.ApiProgress;
import app.result.ApiResult;
import app.result.BalanceTransactions;
import app.result.FoundResult;
import app.result.ResponseMapper;

/**
 * Serves wallet lookups and transaction loads through the api of the activity it was built with.
 */
public final class BalanceRepository implements WalletLookup, TransactionSource {
    public final BalanceActivity activity;

    public BalanceRepository(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public LookupResult find(String phone) {
        int limit = BalanceActivity.limit;
        ApiResult result = activity.api.lookup(phone);
        // Every result other than FoundResult, including errors, is reported as not found.
        if (!(result instanceof FoundResult)) {
            return LookupNotFound.INSTANCE;
        }
        FoundResult fr = (FoundResult) result;
        return new LookupFound(fr.id, fr.name);
    }

    @Override
    public LoadResult loadTransactions(String token) {
        ApiClient api = activity.api;
        // The GET is sent with an empty body and the caller's session token.
        ApiResult result = ApiClient.request$default(api, "GET", "/tenant/balance/transactions", "", token, null,
                new ResponseMapper(api, 11), 112);
        if (result instanceof app.result.BalanceTransactions) {
            app.result.BalanceTransactions tx = (app.result.BalanceTransactions) result;
            // The truncated flag is passed through, so the screen can tell a partial list from a
            // full one.
            return new LoadSuccess(new ScreenData(tx.transactions, tx.truncated));
        }
        if (result instanceof ApiError) {
            // Server errors are converted from their message text alone.
            return SessionManager.Companion.errorFrom(((ApiError) result).message);
        }
        // Cancellation is reported apart from failure. Any other result, including unknown types,
        // becomes FAILED.
        if (g.a(result, ApiProgress.Cancelled)) {
            return LoadStatus.CANCELLED;
        }
        return LoadStatus.FAILED;
    }
}
