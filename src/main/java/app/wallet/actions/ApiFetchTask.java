/*
 * Performs one tenant API call chosen by kind and turns its ApiResult into a state for the calling
 * screen. provide serves the kinds whose success is a StateResult: kind 0 fetches a wallet, kind 5
 * marks one notification read, and any other kind fetches a package. load serves the kinds whose
 * success is a ScreenState: 1 updates the portal channel, 2 links a Telegram bot, 4 archives a
 * package, 7 creates a package, and any other kind updates the profile name. Each case takes its
 * ApiClient from owner, so owner, argument and kind must agree, and a task built for one method
 * must be called through that method. The session key passed in is forwarded unchanged to each
 * call.
 */
package app.wallet.actions;

import app.notifications.NotificationItem;
import app.plan.PackageFormController;
import app.result.ApiFailure;
import app.result.ApiStatus;
import app.result.ApiResult;
import app.result.Channel;
import app.result.NotificationsMarked;
import app.result.PackageArchived;
import app.result.PackageFound;
import app.result.PackageSaved;
import app.result.ProfileUpdated;
import app.result.ResponseMapper;
import app.result.SecondaryResponseMapper;
import app.result.TelegramLinked;
import app.result.WalletFound;
import app.session2.EmptyState;
import app.session2.KnownErrorCodes;
import app.session2.Loader;
import app.session2.OtherFailureState;
import app.session2.SavedState;
import app.session2.SessionManager;
import app.session2.SessionStatus;
import app.session2.SessionStatusMapper;
import model.PortalLoginMode;
import app.session2.StateProvider;
import app.session2.StateResult;
import app.session2.StateSuccess;
import app.session2.ChannelKind;
import state.ScreenState;

import com.pelmetia.tenant.channel.PortalSetupActivity;
import com.pelmetia.tenant.channel.TelegramChannelActivity;
import com.pelmetia.tenant.core.CreatePlanRequest;
import com.pelmetia.tenant.core.TelegramLinkRequest;
import com.pelmetia.tenant.core.UpdateProfileRequest;
import com.pelmetia.tenant.inventory.InventoryActivity;
import com.pelmetia.tenant.network.ApiClient;
import com.pelmetia.tenant.notifications.MarkNotificationsReadRequest;
import com.pelmetia.tenant.notifications.NotificationsActivity;
import com.pelmetia.tenant.profile.NetworkNameActivity;
import com.pelmetia.tenant.wallets.WalletsActivity;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.json.Json;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ApiFetchTask implements StateProvider, Loader
{
    // selects which request this task performs
    public final int kind;

    /**
     * The screen or controller that supplies the client, cast per kind: WalletsActivity for 0,
     * NotificationsActivity for 5, PackageFormController for 7 and for provide's default,
     * PortalSetupActivity for 1, TelegramChannelActivity for 2, InventoryActivity for 4 and
     * NetworkNameActivity for load's default. Any other pairing fails with ClassCastException when
     * the case runs.
     */
    public final Object owner;

    /**
     * Per-kind input: a String id, a bot token or a network name, a NotificationItem, or a
     * PortalLoginMode. Its type must match kind, just as owner's must.
     */
    public final Object argument;

    /**
     * Stores the three values without checks, so a type mismatch surfaces only when provide or
     * load casts them.
     */
    public ApiFetchTask ( Object owner, int kind, Object argument )
    {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Every case maps its result the same way: the success type is unwrapped into StateSuccess, an
     * ApiFailure's code goes through SessionStatusMapper.fromErrorCode, ApiStatus.NETWORK_ERROR
     * becomes SessionStatus.NETWORK_ERROR, and any other result becomes GENERIC_ERROR.
     */
    @Override // app.session2.StateProvider
    public StateResult provide ( String sessionKey )
    {
        StateResult packageState;
        StateResult markState;
        StateResult walletState;
        // Only 0 and 5 are matched; every other kind takes the package-fetch default, so owner
        // must then be a PackageFormController and argument a String id.
        switch ( kind )
        {
            case 0:
                ApiClient walletApi = ( (WalletsActivity) owner ).networkClient;
                // getClass() dereferences the client, so a null networkClient fails here with
                // NullPointerException before any request is built.
                walletApi.getClass ();
                String id = (String) argument;
                Intrinsics.checkNotNullParameter ( id, "id" );
                // checkId either returns a ready ApiResult, which is then mapped as if the server
                // had replied and no GET is sent, or returns null, and the GET goes out.
                ApiResult walletResult = ApiClient.checkId ( id );
                if ( walletResult == null )
                {
                    // For id "w1" the GET goes to "/tenant/wallets/w1" with an empty body.
                    walletResult = ApiClient.request ( walletApi, "GET", "/tenant/wallets/".concat ( id ), "", sessionKey, null, new SecondaryResponseMapper ( walletApi, 3 ), 112 );
                }
                if ( walletResult instanceof WalletFound )
                {
                    // Success carries the wallet object itself, not the WalletFound wrapper.
                    walletState = new StateSuccess ( ( (WalletFound) walletResult ).wallet );
                }
                else if ( walletResult instanceof ApiFailure )
                {
                    walletState = SessionStatusMapper.fromErrorCode ( ( (ApiFailure) walletResult ).code );
                }
                else if ( Intrinsics.areEqual ( walletResult, ApiStatus.NETWORK_ERROR ) )
                {
                    walletState = SessionStatus.NETWORK_ERROR;
                }
                else
                {
                    walletState = SessionStatus.GENERIC_ERROR;
                }
                return walletState;
            case 5:
                // Marks a single notification: the NotificationItem's id is wrapped in a
                // one-element list inside the request, so argument must be a NotificationItem.
                ApiResult markResult = ( (NotificationsActivity) owner ).networkClient.markNotificationsRead ( sessionKey, new MarkNotificationsReadRequest ( 1, CollectionsKt.listOf ( ( (NotificationItem) argument ).id ) ) );
                if ( markResult instanceof NotificationsMarked )
                {
                    // Unlike the other cases, the whole NotificationsMarked result is wrapped
                    // rather than one of its fields.
                    markState = new StateSuccess ( markResult );
                }
                else if ( markResult instanceof ApiFailure )
                {
                    markState = SessionStatusMapper.fromErrorCode ( ( (ApiFailure) markResult ).code );
                }
                else if ( Intrinsics.areEqual ( markResult, ApiStatus.NETWORK_ERROR ) )
                {
                    markState = SessionStatus.NETWORK_ERROR;
                }
                else
                {
                    markState = SessionStatus.GENERIC_ERROR;
                }
                return markState;
            default:
                // The package fetch has no checkId step; a null id fails at checkNotNullParameter
                // instead. For id "p9" the GET goes to "/tenant/packages/p9".
                ApiClient packageApi = ( (PackageFormController) owner ).httpClient;
                packageApi.getClass ();
                String packageId = (String) argument;
                Intrinsics.checkNotNullParameter ( packageId, "id" );
                ApiResult packageResult = ApiClient.request ( packageApi, "GET", "/tenant/packages/".concat ( packageId ), "", sessionKey, null, new ResponseMapper ( packageApi, 14 ), 112 );
                if ( packageResult instanceof PackageFound )
                {
                    // Success carries the plan field of PackageFound.
                    packageState = new StateSuccess ( ( (PackageFound) packageResult ).plan );
                }
                else if ( packageResult instanceof ApiFailure )
                {
                    packageState = SessionStatusMapper.fromErrorCode ( ( (ApiFailure) packageResult ).code );
                }
                else if ( Intrinsics.areEqual ( packageResult, ApiStatus.NETWORK_ERROR ) )
                {
                    packageState = SessionStatus.NETWORK_ERROR;
                }
                else
                {
                    packageState = SessionStatus.GENERIC_ERROR;
                }
                return packageState;
        }
    }

    /**
     * Unlike provide, failures here become EmptyState or OtherFailureState values rather than
     * SessionStatus. ApiStatus.NETWORK_ERROR maps to EmptyState.NETWORK_ERROR, and any other unrecognised result maps to
     * GENERIC_ERROR.
     */
    @Override // app.session2.Loader
    public ScreenState load ( String sessionKey )
    {
        // Cases 1, 2, 4 and 7 are matched; every other kind takes the profile-update default, so
        // owner must then be a NetworkNameActivity and argument the new name String.
        switch ( kind )
        {
            case 1:
                // The update goes through the client's updateChannel with the PORTAL channel kind
                // and the chosen PortalLoginMode. Its failure codes are kept as text, with no
                // session-error check.
                ApiResult setupResult = ( (PortalSetupActivity) owner ).apiClient.updateChannel ( sessionKey, ChannelKind.PORTAL, (PortalLoginMode) argument );
                if ( setupResult instanceof Channel )
                {
                    // Success unwraps the channel field of Channel.
                    return new SavedState ( ( (Channel) setupResult ).channel );
                }
                if ( setupResult instanceof ApiFailure )
                {
                    return new OtherFailureState ( ( (ApiFailure) setupResult ).code );
                }
                if ( Intrinsics.areEqual ( setupResult, ApiStatus.NETWORK_ERROR ) )
                {
                    return EmptyState.NETWORK_ERROR;
                }
                return EmptyState.GENERIC_ERROR;
            case 2:
                TelegramChannelActivity telegramChannelActivity = (TelegramChannelActivity) owner;
                // The bot token is validated first. Only a SavedState lets the link request go
                // out; any other state from validation is returned unchanged at the end of this
                // case.
                ScreenState tokenState = telegramChannelActivity.validateToken ( sessionKey );
                if ( tokenState instanceof SavedState )
                {
                    ApiClient linkApi = telegramChannelActivity.channelApi;
                    linkApi.getClass ();
                    String botToken = (String) argument;
                    // The token travels as a JSON body. The TelegramLinkRequest is encoded with
                    // its serializer through the client's own Json instance and then POSTed to the
                    // link endpoint.
                    TelegramLinkRequest telegramLinkRequest = new TelegramLinkRequest ( botToken );
                    KSerializer linkSerializer = TelegramLinkRequest.Companion.serializer ();
                    Json linkJson = linkApi.json;
                    linkJson.getClass ();
                    ApiResult linkResult = ApiClient.request ( linkApi, "POST", "/tenant/channel/telegram/link", linkJson.encodeToString ( linkSerializer, telegramLinkRequest ), sessionKey, null, new ResponseMapper ( linkApi, 7 ), 112 );
                    if ( linkResult instanceof TelegramLinked )
                    {
                        // Success unwraps the link field of TelegramLinked.
                        return new SavedState ( ( (TelegramLinked) linkResult ).link );
                    }
                    if ( linkResult instanceof ApiFailure )
                    {
                        String linkFailureCode = ( (ApiFailure) linkResult ).code;
                        SessionManager.Companion.getClass ();
                        // Codes that map to SESSION_ERROR become EmptyState.SESSION_ERROR. All other codes
                        // keep their text in OtherFailureState.
                        if ( SessionStatusMapper.fromErrorCode ( linkFailureCode ).equals ( SessionStatus.SESSION_ERROR ) )
                        {
                            return EmptyState.SESSION_ERROR;
                        }
                        return new OtherFailureState ( linkFailureCode );
                    }
                    if ( Intrinsics.areEqual ( linkResult, ApiStatus.NETWORK_ERROR ) )
                    {
                        return EmptyState.NETWORK_ERROR;
                    }
                    return EmptyState.GENERIC_ERROR;
                }
                return tokenState;
            case 4:
                InventoryActivity inventoryActivity = (InventoryActivity) owner;
                ApiClient archiveApi = inventoryActivity.apiClient;
                archiveApi.getClass ();
                String packageId = (String) argument;
                Intrinsics.checkNotNullParameter ( packageId, "id" );
                // For id "p9" the POST goes to "/tenant/packages/p9/archive" with an empty body.
                ApiResult archiveResult = ApiClient.request ( archiveApi, "POST", "/tenant/packages/" + packageId + "/archive", "", sessionKey, null, new ResponseMapper ( archiveApi, 24 ), 112 );
                if ( archiveResult instanceof PackageArchived )
                {
                    return new SavedState ( ( (PackageArchived) archiveResult ).plan );
                }
                if ( archiveResult instanceof ApiFailure )
                {
                    // Failure codes are handed to InventoryActivity.mapFailure, so this case's
                    // failure states come from that screen rather than from the EmptyState and
                    // OtherFailureState mapping used by the other load cases.
                    return InventoryActivity.mapFailure ( inventoryActivity, ( (ApiFailure) archiveResult ).code );
                }
                if ( Intrinsics.areEqual ( archiveResult, ApiStatus.NETWORK_ERROR ) )
                {
                    return EmptyState.NETWORK_ERROR;
                }
                return EmptyState.GENERIC_ERROR;
            case 7:
                ApiClient planApi = ( (PackageFormController) owner ).httpClient;
                planApi.getClass ();
                // argument must already be a CreatePlanRequest. It is serialized as is into the
                // body of a POST to "/tenant/packages".
                CreatePlanRequest createPlanRequest = (CreatePlanRequest) argument;
                KSerializer planSerializer = CreatePlanRequest.Companion.serializer ();
                Json planJson = planApi.json;
                planJson.getClass ();
                ApiResult createResult = ApiClient.request ( planApi, "POST", "/tenant/packages", planJson.encodeToString ( planSerializer, createPlanRequest ), sessionKey, null, new SecondaryResponseMapper ( planApi, 6 ), 112 );
                // A successful create arrives as PackageSaved, the same type the package update
                // in WalletMutationAction checks for.
                if ( createResult instanceof PackageSaved )
                {
                    return new SavedState ( ( (PackageSaved) createResult ).plan );
                }
                if ( createResult instanceof ApiFailure )
                {
                    String planCode = ( (ApiFailure) createResult ).code;
                    SessionManager.Companion.getClass ();
                    if ( SessionStatusMapper.fromErrorCode ( planCode ).equals ( SessionStatus.SESSION_ERROR ) )
                    {
                        return EmptyState.SESSION_ERROR;
                    }
                    return new OtherFailureState ( planCode );
                }
                if ( Intrinsics.areEqual ( createResult, ApiStatus.NETWORK_ERROR ) )
                {
                    return EmptyState.NETWORK_ERROR;
                }
                return EmptyState.GENERIC_ERROR;
            default:
                NetworkNameActivity networkNameActivity = (NetworkNameActivity) owner;
                ApiClient profileApi = networkNameActivity.apiClient;
                profileApi.getClass ();
                String networkName = (String) argument;
                // The new network name is wrapped in UpdateProfileRequest and sent as the JSON
                // body of a PUT to "/tenant/profile".
                UpdateProfileRequest updateProfileRequest = new UpdateProfileRequest ( networkName );
                KSerializer profileSerializer = UpdateProfileRequest.Companion.serializer ();
                Json profileJson = profileApi.json;
                profileJson.getClass ();
                ApiResult profileResult = ApiClient.request ( profileApi, "PUT", "/tenant/profile", profileJson.encodeToString ( profileSerializer, updateProfileRequest ), sessionKey, null, new ResponseMapper ( profileApi, 5 ), 112 );
                if ( profileResult instanceof ProfileUpdated )
                {
                    // Success unwraps the profile field of ProfileUpdated.
                    return new SavedState ( ( (ProfileUpdated) profileResult ).profile );
                }
                if ( profileResult instanceof ApiFailure )
                {
                    ApiFailure apiFailure = (ApiFailure) profileResult;
                    // Here the test is membership in KnownErrorCodes.CODES rather than
                    // SessionStatusMapper. Matching codes become EmptyState.SESSION_ERROR.
                    if ( KnownErrorCodes.CODES.contains ( apiFailure.code ) )
                    {
                        return EmptyState.SESSION_ERROR;
                    }
                    return new OtherFailureState ( apiFailure.code );
                }
                if ( Intrinsics.areEqual ( profileResult, ApiStatus.NETWORK_ERROR ) )
                {
                    return EmptyState.NETWORK_ERROR;
                }
                return EmptyState.GENERIC_ERROR;
        }
    }
}
