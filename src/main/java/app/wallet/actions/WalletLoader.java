package app.wallet.actions;

import com.pelmetia.tenant.network.ApiClient;
import com.pelmetia.tenant.wallets.WalletsActivity;

import app.result.ApiFailure;
import app.result.SetupReadiness;
import app.result.Refreshed;
import app.result.ApiStatus;
import app.result.ApiResult;
import app.result.WalletList;
import app.result.ResponseMapper;

import app.session2.StateResult;
import app.session2.SessionStatus;
import app.session2.LookupFound;
import app.session2.LookupNotFound;
import app.session2.LookupResult;
import app.session2.StateSuccess;
import app.session2.StateProvider;
import app.session2.SessionStatusMapper;
import app.session2.SessionRefresher;

import kotlin.jvm.internal.Intrinsics;

/**
 * The mode picks which request load makes. The find method ignores the mode.
 */
public final class WalletLoader implements SessionRefresher, StateProvider {
    public final int mode;
    public final WalletsActivity activity;

    public WalletLoader(WalletsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Mode 1 loads the wallet list, any other mode the setup readiness.
    @Override // app.session2.StateProvider
    public StateResult provide(String sessionToken) {
        StateResult loadResult;
        switch (this.mode) {
            case 1: {
                ApiClient apiClient = this.activity.networkClient;
                ApiResult walletsResult = ApiClient.request(apiClient, "GET", "/tenant/wallets", "", sessionToken, null, new ResponseMapper(apiClient, 10), 112);
                // A success body becomes the loaded session, and a failure code goes to
                // fromErrorCode. Any other result is NETWORK_ERROR only if it equals
                // ApiStatus.NETWORK_ERROR; otherwise it is GENERIC_ERROR.
                if (walletsResult instanceof WalletList) {
                    loadResult = new StateSuccess(((WalletList) walletsResult).wallets);
                } else if (walletsResult instanceof ApiFailure) {
                    loadResult = SessionStatusMapper.fromErrorCode(((ApiFailure) walletsResult).code);
                } else {
                    loadResult = Intrinsics.areEqual(walletsResult, ApiStatus.NETWORK_ERROR) ? SessionStatus.NETWORK_ERROR : SessionStatus.GENERIC_ERROR;
                }
                return loadResult;
            }
            default: {
                ApiResult readinessResult = this.activity.networkClient.fetchSetupReadiness(sessionToken);
                // This path expects SetupReadiness, not WalletList. Any result that is neither
                // SetupReadiness nor ApiFailure ends as NETWORK_ERROR or GENERIC_ERROR.
                if (readinessResult instanceof SetupReadiness) {
                    loadResult = new StateSuccess(((SetupReadiness) readinessResult).readiness);
                } else if (readinessResult instanceof ApiFailure) {
                    loadResult = SessionStatusMapper.fromErrorCode(((ApiFailure) readinessResult).code);
                } else {
                    loadResult = Intrinsics.areEqual(readinessResult, ApiStatus.NETWORK_ERROR) ? SessionStatus.NETWORK_ERROR : SessionStatus.GENERIC_ERROR;
                }
                return loadResult;
            }
        }
    }

    @Override // app.session2.SessionRefresher
    public LookupResult refresh(String sessionToken) {
        ApiResult refreshResult = this.activity.networkClient.refreshSession(sessionToken);
        // Every result other than Refreshed, including failures and cancellation, maps to
        // NOT_FOUND.
        if (!(refreshResult instanceof Refreshed)) {
            return LookupNotFound.INSTANCE;
        }
        Refreshed refreshed = (Refreshed) refreshResult;
        return new LookupFound(refreshed.expiresIn, refreshed.sessionToken);
    }
}
