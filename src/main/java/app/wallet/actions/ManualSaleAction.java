/*
 * Carries one of two unrelated requests behind the StateProvider and Loader interfaces; which one
 * runs depends on the method called. provide POSTs a manual sale built from walletId, the plan's
 * id and extra, and maps the outcome to a StateResult. load PATCHes the wallet named by walletId
 * with an UpdateWalletRequest, stores the saved wallet's warning in the Ref held in extra, and
 * returns a ScreenState. holder, payload and extra change type between the two paths, so an
 * instance built for one path fails with ClassCastException if it is called through the other.
 */
package app.wallet.actions;

import com.pelmetia.tenant.core.PlanOut;
import com.pelmetia.tenant.core.UpdateWalletRequest;
import com.pelmetia.tenant.core.WalletOut;
import com.pelmetia.tenant.customers.ManualSaleRequest;
import com.pelmetia.tenant.customers.ManualSaleResponse;
import com.pelmetia.tenant.network.ApiClient;
import com.pelmetia.tenant.wallets.WalletsActivity;

import java.io.Serializable;

import kotlinx.serialization.KSerializer;

import app.result.ApiFailure;
import app.result.ApiStatus;
import app.result.ApiResult;
import app.result.ManualSaleDone;
import app.result.ResponseMapper;
import app.result.SecondaryResponseMapper;
import app.result.WalletSaved;
import app.session2.Loader;
import app.session2.SessionManager;
import app.session2.SessionStatus;
import app.session2.SessionStatusMapper;
import app.session2.StateProvider;
import app.session2.StateResult;
import app.session2.StateSuccess;
import app.session2.SavedState;
import app.session2.EmptyState;
import state.ScreenState;

import credit.CreditController;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.serialization.json.Json;

public final class ManualSaleAction implements StateProvider, Loader
{
    /**
     * For provide, a CreditController whose field apiClient is an ApiClient. For load, a WalletsActivity.
     */
    public final Object holder;

    /**
     * Used by both paths: as the wallet field of the sale request, or as the id in the wallet
     * path.
     */
    public final String walletId;

    /**
     * A PlanOut for provide, whose id goes into the sale request, or an UpdateWalletRequest for
     * load, sent as the PATCH body.
     */
    public final Object payload;

    /**
     * A String placed into the sale request for provide, or a Ref.ObjectRef that receives the wallet's
     * warning for load.
     */
    public final Serializable extra;

    /**
     * No checks happen here; the types are tested only by the casts in provide and load.
     */
    public ManualSaleAction ( Object holder, String walletId, Object payload, Serializable extra )
    {
        this.holder = holder;
        this.walletId = walletId;
        this.payload = payload;
        this.extra = extra;
    }

    @Override // app.session2.StateProvider
    public StateResult provide ( String sessionKey )
    {
        StateResult state;
        ApiClient apiClient = ( (CreditController) holder ).apiClient;
        PlanOut plan = (PlanOut) payload;
        // The request fields are, in order, the wallet id, the plan's id and the extra String.
        // plan must be non-null, or reading plan.id throws.
        ManualSaleRequest manualSaleRequest = new ManualSaleRequest ( walletId, plan.id, (String) extra );
        apiClient.getClass ();
        KSerializer kSerializer = ManualSaleRequest.Companion.serializer ();
        // The body is the request encoded through the client's Json instance, POSTed to
        // "/tenant/customers/manual-sale".
        ApiResult saleResult = ApiClient.request ( apiClient, "POST", "/tenant/customers/manual-sale", apiClient.json.encodeToString ( kSerializer, manualSaleRequest ), sessionKey, null, new ResponseMapper ( apiClient, 27 ), 112 );
        if ( saleResult instanceof ManualSaleDone )
        {
            ManualSaleResponse manualSaleResponse = ( (ManualSaleDone) saleResult ).response;
            // Success carries the ManualSaleResponse out of ManualSaleDone.
            state = new StateSuccess ( manualSaleResponse );
        }
        else if ( saleResult instanceof ApiFailure )
        {
            SessionStatusMapper companion = SessionManager.Companion;
            String code = ( (ApiFailure) saleResult ).code;
            companion.getClass ();
            // Failure codes go through SessionStatusMapper.fromErrorCode, the same mapping
            // ApiFetchTask.provide uses.
            state = SessionStatusMapper.fromErrorCode ( code );
        }
        else if ( Intrinsics.areEqual ( saleResult, ApiStatus.NETWORK_ERROR ) )
        {
            state = SessionStatus.NETWORK_ERROR;
        }
        else
        {
            state = SessionStatus.GENERIC_ERROR;
        }
        return state;
    }

    @Override // app.session2.Loader
    public ScreenState load ( String sessionKey )
    {
        WalletsActivity walletsActivity = (WalletsActivity) holder;
        ApiClient apiClient = walletsActivity.networkClient;
        apiClient.getClass ();
        String id = walletId;
        Intrinsics.checkNotNullParameter ( id, "id" );
        UpdateWalletRequest updateWalletRequest = (UpdateWalletRequest) payload;
        // As in the wallet fetch, a non-null checkId result replaces the request entirely and is
        // mapped below.
        ApiResult updateResult = ApiClient.checkId ( id );
        if ( updateResult == null )
        {
            String walletPath = "/tenant/wallets/".concat ( id );
            Json json = apiClient.json;
            json.getClass ();
            // For id "w1" the PATCH goes to "/tenant/wallets/w1", with the encoded
            // UpdateWalletRequest as its body.
            updateResult = ApiClient.request ( apiClient, "PATCH", walletPath, json.encodeToString ( UpdateWalletRequest.Companion.serializer (), updateWalletRequest ), sessionKey, null, new SecondaryResponseMapper ( apiClient, 5 ), 112 );
        }
        if ( updateResult instanceof WalletSaved )
        {
            WalletOut walletOut = ( (WalletSaved) updateResult ).wallet;
            String warning = walletOut.warning;
            Ref.ObjectRef warningRef = (Ref.ObjectRef) extra;
            // The warning is written before SavedState is returned, so the caller can read it once
            // load returns. On any failure the Ref keeps whatever it held before.
            warningRef.element = warning;
            return new SavedState ( walletOut );
        }
        if ( updateResult instanceof ApiFailure )
        {
            // Failure codes are mapped by WalletsActivity.mapAccountResult, as in the wallet
            // create and toggle actions.
            return WalletsActivity.mapAccountResult ( walletsActivity, ( (ApiFailure) updateResult ).code );
        }
        if ( Intrinsics.areEqual ( updateResult, ApiStatus.NETWORK_ERROR ) )
        {
            return EmptyState.NETWORK_ERROR;
        }
        return EmptyState.GENERIC_ERROR;
    }
}
