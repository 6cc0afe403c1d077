/*
 * Answers the session layer for the channel screen, one token at a time. refresh turns a renewal
 * reply into LookupFound with the lifetime, then the token. load turns the channel reply into a
 * ScreenState. In tour mode, load also writes setupReadiness on the activity before returning the
 * channel, so that value is set as a side effect of a successful load.
 */
package app.portal;

import com.pelmetia.tenant.channel.TelegramChannelActivity;
import com.pelmetia.tenant.network.ApiClient;

import app.result.ApiFailure;
import app.result.ApiStatus;
import app.result.ApiResult;
import app.result.Channel;
import app.result.Refreshed;
import app.result.SetupReadiness;
import app.session2.EmptyState;
import app.session2.Loader;
import app.session2.LookupFound;
import app.session2.LookupNotFound;
import app.session2.LookupResult;
import app.session2.OtherFailureState;
import app.session2.SavedState;
import app.session2.SessionStatus;
import app.session2.SessionStatusMapper;
import app.session2.SessionRefresher;
import state.ScreenState;

/**
 * The Telegram channel screen's requests. As a SessionRefresher it renews the session
 * (POST /auth/session/refresh); as a Loader it loads the channel (GET /tenant/channel) and, in tour
 * mode, the setup readiness the tour needs to pick the next step.
 */
public final class ChannelLoader implements SessionRefresher, Loader {
    public final TelegramChannelActivity activity;

    public ChannelLoader(TelegramChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public LookupResult refresh(String sessionToken) {
        ApiResult result = activity.channelApi.refreshSession(sessionToken);
        if (result instanceof Refreshed) {
            return new LookupFound(((Refreshed) result).expiresIn, ((Refreshed) result).sessionToken);
        }
        return LookupNotFound.INSTANCE;
    }

    /** SavedState(ChannelResponse), or the failure as EmptyState / OtherFailureState. */
    @Override
    public ScreenState load(String sessionToken) {
        ApiClient api = activity.channelApi;
        ApiResult result = api.fetchChannel(sessionToken);
        if (result instanceof Channel) {
            // Readiness is asked for only after the channel has loaded, so a failed channel load
            // makes only one request.
            if (activity.tourMode) {
                // Readiness only steers the tour; without it the tour ends on the dashboard.
                ApiResult readiness = api.fetchSetupReadiness(sessionToken);
                // A failed readiness request keeps the earlier setupReadiness value and does not
                // fail the load.
                if (readiness instanceof SetupReadiness) {
                    activity.setupReadiness = ((SetupReadiness) readiness).readiness;
                }
            }
            return new SavedState(((Channel) result).channel);
        }
        if (result instanceof ApiFailure) {
            String code = ((ApiFailure) result).code;
            // Only a code the mapper reads as a session error becomes SESSION_ERROR. Every other
            // code, whatever status it maps to, is kept raw in OtherFailureState.
            if (SessionStatusMapper.fromErrorCode(code) == SessionStatus.SESSION_ERROR) {
                return EmptyState.SESSION_ERROR;
            }
            return new OtherFailureState(code);
        }
        if (result == ApiStatus.NETWORK_ERROR) {
            return EmptyState.NETWORK_ERROR;
        }
        // Also reached for a reply of an unexpected type.
        return EmptyState.GENERIC_ERROR;
    }
}
