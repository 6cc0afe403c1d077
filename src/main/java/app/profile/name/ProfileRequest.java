/*
 * Adapts the profile fetch to StateProvider: the session layer passes a token to provide, which
 * calls ApiClient.fetchProfile. It turns the ApiResult into a StateResult, either a StateSuccess
 * holding the name or a SessionStatus.
 */
package app.profile.name;

import com.pelmetia.tenant.network.ApiClient;

import app.result.ApiFailure;
import app.result.ApiStatus;
import app.result.ApiResult;
import app.result.ProfileUpdated;
import app.session2.SessionStatus;
import app.session2.SessionStatusMapper;
import app.session2.StateProvider;
import app.session2.StateResult;
import app.session2.StateSuccess;

/**
 * Reads the network name the server has (GET /tenant/profile); the payload is the name or null.
 */
public final class ProfileRequest implements StateProvider {
    public final ApiClient apiClient;

    public ProfileRequest(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public StateResult provide(String sessionToken) {
        ApiResult result = apiClient.fetchProfile(sessionToken);
        if (result instanceof ProfileUpdated) {
            return new StateSuccess(((ProfileUpdated) result).profile);
        }
        if (result instanceof ApiFailure) {
            // A server error code becomes whatever status SessionStatusMapper assigns to it,
            // whether that is a session error or another status.
            return SessionStatusMapper.fromErrorCode(((ApiFailure) result).code);
        }
        // Any other result is a generic error: an unexpected reply type, or any marker but
        // NETWORK_ERROR.
        return result == ApiStatus.NETWORK_ERROR ? SessionStatus.NETWORK_ERROR : SessionStatus.GENERIC_ERROR;
    }
}
