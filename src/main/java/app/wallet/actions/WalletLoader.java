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

    public WalletLoader(WalletsActivity walletsActivity, int i) {
        this.mode = i;
        this.activity = walletsActivity;
    }

    // Mode 1 loads the wallet list, any other mode the setup readiness.
    @Override // app.session2.SessionLoader
    public StateResult provide(String str) {
        StateResult loadResult;
        switch (this.mode) {
            case 1: {
                ApiClient apiClient = this.activity.networkClient;
                ApiResult walletsResult = ApiClient.request(apiClient, "GET", "/tenant/wallets", "", str, null, new ResponseMapper(apiClient, 10), 112);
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
                ApiResult fetchWallet = this.activity.networkClient.fetchSetupReadiness(str);
                // This path expects SetupReadiness, not WalletList. Any result that is neither
                // SetupReadiness nor ApiFailure ends as NETWORK_ERROR or GENERIC_ERROR.
                if (fetchWallet instanceof SetupReadiness) {
                    loadResult = new StateSuccess(((SetupReadiness) fetchWallet).readiness);
                } else if (fetchWallet instanceof ApiFailure) {
                    loadResult = SessionStatusMapper.fromErrorCode(((ApiFailure) fetchWallet).code);
                } else {
                    loadResult = Intrinsics.areEqual(fetchWallet, ApiStatus.NETWORK_ERROR) ? SessionStatus.NETWORK_ERROR : SessionStatus.GENERIC_ERROR;
                }
                return loadResult;
            }
        }
    }

    @Override // app.session2.SessionRefresher
    public LookupResult refresh(String str) {
        ApiResult lookupWallet = this.activity.networkClient.refreshSession(str);
        // Every result other than ApiLookupResult, including failures and cancellation, maps to
        // NOT_FOUND.
        if (!(lookupWallet instanceof Refreshed)) {
            return LookupNotFound.INSTANCE;
        }
        Refreshed apiLookupResult = (Refreshed) lookupWallet;
        return new LookupFound(apiLookupResult.expiresIn, apiLookupResult.sessionToken);
    }
}
