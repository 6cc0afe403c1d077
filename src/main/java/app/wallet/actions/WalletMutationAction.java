/*
 * Performs one of four write requests chosen by kind and maps the result into a ScreenState for
 * the calling screen. Kind 0 creates a wallet and reports its warning through a Ref, kind 1
 * uploads CSV card text, kind 2 uploads a PDF of cards to a package that must be given, and any
 * other kind PATCHes a package. Each case casts owner, argument and extra to the types its request
 * needs and takes the ApiClient from owner. ApiFailure codes go to the owner screen's own mapper,
 * or through a session check for package updates.
 */
package app.wallet.actions;

import android.net.Uri;

import com.pelmetia.tenant.core.CreateWalletRequest;
import com.pelmetia.tenant.core.UpdatePlanRequest;
import com.pelmetia.tenant.core.WalletOut;
import com.pelmetia.tenant.inventory.InventoryActivity;
import com.pelmetia.tenant.network.ApiClient;
import com.pelmetia.tenant.wallets.WalletsActivity;

import kotlinx.serialization.KSerializer;

import app.result.ApiFailure;
import app.result.ApiStatus;
import app.result.ApiResult;
import app.result.CardsUploaded;
import app.result.PackageSaved;
import app.result.ResponseMapper;
import app.result.WalletSaved;
import app.session2.EmptyState;
import app.session2.Loader;
import app.session2.OtherFailureState;
import app.session2.SavedState;
import app.session2.SessionManager;
import app.session2.SessionStatus;
import app.session2.SessionStatusMapper;
import app.plan.PackageFormController;
import state.ScreenState;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import okhttp3.RequestBody;
import okhttp3.internal.Util;

import kotlinx.serialization.json.Json;

public final class WalletMutationAction implements Loader
{
    // selects which request this action performs
    public final int kind;

    /**
     * WalletsActivity for kind 0, InventoryActivity for 1 and 2, PackageFormController for any
     * other kind; a mismatch fails with ClassCastException.
     */
    public final Object owner;

    /**
     * A CreateWalletRequest for 0, the CSV text for 1, the PDF bytes for 2, and the package id
     * String for any other kind.
     */
    public final Object argument;

    public final Object extra;

    /**
     * kind comes last here, unlike in ApiFetchTask. extra's type also depends on kind: a Ref.ObjectRef
     * for 0, a package id String for 1 and 2, and an UpdatePlanRequest for any other kind.
     */
    public WalletMutationAction ( Object owner, Object argument, Object extra, int kind )
    {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.extra = extra;
    }

    @Override // app.session2.Loader
    public final ScreenState load ( String sessionKey )
    {
        switch ( kind )
        {
            case 0:
                WalletsActivity walletsActivity = (WalletsActivity) owner;
                ApiClient walletApi = walletsActivity.networkClient;
                walletApi.getClass ();
                CreateWalletRequest createWalletRequest = (CreateWalletRequest) argument;
                KSerializer kSerializer = CreateWalletRequest.Companion.serializer ();
                // The body is the CreateWalletRequest encoded through the client's Json and POSTed
                // to "/tenant/wallets". Unlike the wallet update and toggle, this case has no
                // checkId step.
                ApiResult createResult = ApiClient.request ( walletApi, "POST", "/tenant/wallets", walletApi.json.encodeToString ( kSerializer, createWalletRequest ), sessionKey, null, new ResponseMapper ( walletApi, 28 ), 112 );
                if ( createResult instanceof WalletSaved )
                {
                    WalletOut walletOut = ( (WalletSaved) createResult ).wallet;
                    String warning = walletOut.warning;
                    Ref.ObjectRef warningRef = (Ref.ObjectRef) extra;
                    // The warning is stored before SavedState is returned. On failure the Ref is
                    // left unchanged.
                    warningRef.element = warning;
                    return new SavedState ( walletOut );
                }
                if ( createResult instanceof ApiFailure )
                {
                    return WalletsActivity.mapAccountResult ( walletsActivity, ( (ApiFailure) createResult ).code );
                }
                if ( Intrinsics.areEqual ( createResult, ApiStatus.NETWORK_ERROR ) )
                {
                    return EmptyState.NETWORK_ERROR;
                }
                return EmptyState.GENERIC_ERROR;
            case 1:
                InventoryActivity inventoryActivity = (InventoryActivity) owner;
                ApiClient csvApi = inventoryActivity.apiClient;
                csvApi.getClass ();
                String csvText = (String) argument;
                Intrinsics.checkNotNullParameter ( csvText, "csvText" );
                String packageId = (String) extra;
                String uploadPath = "/tenant/cards/upload";
                // package_id is added only when packageId is non-null and not blank.
                // Otherwise the cards go to the bare upload path.
                if ( packageId != null && !StringsKt.isBlank ( packageId ) )
                {
                    // For packageId "a b" the path is "/tenant/cards/upload?package_id=a%20b",
                    // because Uri.encode escapes the space. A value of "  " counts as blank and
                    // keeps the bare path.
                    uploadPath = "/tenant/cards/upload?package_id=" + Uri.encode ( packageId );
                }
                                ResponseMapper responseMapper = new ResponseMapper ( csvApi, 4 );
                // The CSV text is sent raw rather than as JSON, with the client's csvMediaType
                // where the JSON requests pass null.
                ApiResult csvResult = ApiClient.request ( csvApi, "POST", uploadPath, csvText, sessionKey, csvApi.csvMediaType, responseMapper, 64 );
                if ( csvResult instanceof CardsUploaded )
                {
                    // Success unwraps the result field of CardsUploaded, which is also the success
                    // type of the PDF upload.
                    return new SavedState ( ( (CardsUploaded) csvResult ).result );
                }
                if ( csvResult instanceof ApiFailure )
                {
                    // Failure codes go to InventoryActivity.mapFailure, as in the package archive.
                    return InventoryActivity.mapFailure ( inventoryActivity, ( (ApiFailure) csvResult ).code );
                }
                if ( Intrinsics.areEqual ( csvResult, ApiStatus.NETWORK_ERROR ) )
                {
                    return EmptyState.NETWORK_ERROR;
                }
                Intrinsics.areEqual ( csvResult, ApiStatus.GENERIC_ERROR );
                return EmptyState.GENERIC_ERROR;
            case 2:
                InventoryActivity pdfInventoryActivity = (InventoryActivity) owner;
                ApiClient pdfApi = pdfInventoryActivity.apiClient;
                pdfApi.getClass ();
                byte[] pdfBytes = (byte[]) argument;
                Intrinsics.checkNotNullParameter ( pdfBytes, "pdfBytes" );
                String targetPackageId = (String) extra;
                // Unlike the CSV case, the package id is required: null throws before any request
                // is built, and the id goes into the query with no blank check, so an empty id
                // yields "?package_id=".
                Intrinsics.checkNotNullParameter ( targetPackageId, "targetPackageId" );
                String pdfPath = "/tenant/cards/upload?package_id=" + Uri.encode ( targetPackageId );
                int length = pdfBytes.length;
                // The checked range is offset 0 with the array's full length, so the body covers
                // every byte.
                Util.checkOffsetAndCount ( pdfBytes.length, 0, length );
                RequestBody requestBody = RequestBody.create ( pdfBytes, pdfApi.pdfMediaType, 0, length );
                // Rather than going through ApiClient.request, this case builds the request with
                // newRequest, passing an empty map, and runs it through execute with the flag
                // true.
                ApiResult pdfResult = pdfApi.execute ( pdfApi.newRequest ( "POST", pdfPath, requestBody, sessionKey, MapsKt.emptyMap () ), true, new ResponseMapper ( pdfApi, 23 ) );
                if ( pdfResult instanceof CardsUploaded )
                {
                    return new SavedState ( ( (CardsUploaded) pdfResult ).result );
                }
                if ( pdfResult instanceof ApiFailure )
                {
                    return InventoryActivity.mapFailure ( pdfInventoryActivity, ( (ApiFailure) pdfResult ).code );
                }
                if ( Intrinsics.areEqual ( pdfResult, ApiStatus.NETWORK_ERROR ) )
                {
                    return EmptyState.NETWORK_ERROR;
                }
                Intrinsics.areEqual ( pdfResult, ApiStatus.GENERIC_ERROR );
                return EmptyState.GENERIC_ERROR;
            default:
                ApiClient planApi = ( (PackageFormController) owner ).httpClient;
                planApi.getClass ();
                // For id "p9" the PATCH goes to "/tenant/packages/p9", with the encoded
                // UpdatePlanRequest as its body.
                String id = (String) argument;
                Intrinsics.checkNotNullParameter ( id, "id" );
                UpdatePlanRequest updatePlanRequest = (UpdatePlanRequest) extra;
                String planPath = "/tenant/packages/".concat ( id );
                Json json = planApi.json;
                json.getClass ();
                ApiResult updateResult = ApiClient.request ( planApi, "PATCH", planPath, json.encodeToString ( UpdatePlanRequest.Companion.serializer (), updatePlanRequest ), sessionKey, null, new ResponseMapper ( planApi, 26 ), 112 );
                if ( updateResult instanceof PackageSaved )
                {
                    return new SavedState ( ( (PackageSaved) updateResult ).plan );
                }
                if ( updateResult instanceof ApiFailure )
                {
                    String code = ( (ApiFailure) updateResult ).code;
                    SessionManager.Companion.getClass ();
                    // Codes that map to SESSION_ERROR become EmptyState.SESSION_ERROR. Other codes keep
                    // their text in OtherFailureState.
                    if ( SessionStatusMapper.fromErrorCode ( code ).equals ( SessionStatus.SESSION_ERROR ) )
                    {
                        return EmptyState.SESSION_ERROR;
                    }
                    return new OtherFailureState ( code );
                }
                if ( Intrinsics.areEqual ( updateResult, ApiStatus.NETWORK_ERROR ) )
                {
                    return EmptyState.NETWORK_ERROR;
                }
                return EmptyState.GENERIC_ERROR;
        }
    }
}
