/*
 * Enables or disables one wallet according to the enable flag and maps the result into a
 * ScreenState for the wallets screen. The two branches differ only in the path suffix and the
 * mapper selector, and both feed the same result mapping after the branch.
 */
package app.wallet.actions;

import com.pelmetia.tenant.network.ApiClient;
import com.pelmetia.tenant.wallets.WalletsActivity;

import app.result.ApiFailure;
import app.result.ApiStatus;
import app.result.ApiResult;
import app.result.SecondaryResponseMapper;
import app.result.WalletSaved;
import app.session2.EmptyState;
import app.session2.Loader;
import app.session2.SavedState;
import state.ScreenState;

import kotlin.jvm.internal.Intrinsics;

import util.HashHelper;

public final class WalletToggleAction implements Loader
{
    /**
     * When true the enable request is sent; when false, the disable request.
     */
    public final boolean enable;

    public final WalletsActivity activity;

    public final String walletId;

    public WalletToggleAction ( boolean enable, WalletsActivity activity, String walletId )
    {
        this.enable = enable;
        this.activity = activity;
        this.walletId = walletId;
    }

    @Override // app.session2.Loader
    public final ScreenState load ( String sessionKey )
    {
        ApiResult result;
        // In either branch a non-null checkId result skips the POST and is mapped below as if the
        // server had replied.
        if ( enable )
        {
            ApiClient apiClient = activity.networkClient;
            apiClient.getClass ();
            String id = walletId;
            Intrinsics.checkNotNullParameter ( id, "id" );
            result = ApiClient.checkId ( id );
            if ( result == null )
            {
                // The POST path is what HashHelper.concat returns for the wallet prefix, the id
                // and "/enable"; the body is empty.
                result = ApiClient.request ( apiClient, "POST", HashHelper.concat ( "/tenant/wallets/", id, "/enable" ), "", sessionKey, null, new SecondaryResponseMapper ( apiClient, 2 ), 112 );
            }
        }
        else
        {
            ApiClient apiClient = activity.networkClient;
            apiClient.getClass ();
            String id = walletId;
            Intrinsics.checkNotNullParameter ( id, "id" );
            result = ApiClient.checkId ( id );
            if ( result == null )
            {
                // Same as the enable branch, but with "/disable" as the last piece and a different
                // mapper selector.
                result = ApiClient.request ( apiClient, "POST", HashHelper.concat ( "/tenant/wallets/", id, "/disable" ), "", sessionKey, null, new SecondaryResponseMapper ( apiClient, 1 ), 112 );
            }
        }
        if ( result instanceof WalletSaved )
        {
            // On success both endpoints return WalletSaved, and the saved wallet is unwrapped.
            return new SavedState ( ( (WalletSaved) result ).wallet );
        }
        if ( result instanceof ApiFailure )
        {
            // Failure codes are mapped by WalletsActivity. ApiStatus.NETWORK_ERROR becomes EmptyState.NETWORK_ERROR, and
            // anything else becomes GENERIC_ERROR.
            return WalletsActivity.mapAccountResult ( activity, ( (ApiFailure) result ).code );
        }
        if ( Intrinsics.areEqual ( result, ApiStatus.NETWORK_ERROR ) )
        {
            return EmptyState.NETWORK_ERROR;
        }
        return EmptyState.GENERIC_ERROR;
    }
}
