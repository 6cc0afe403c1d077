/*
 * Turns the portal setup request into a ScreenState for SessionManager.loadStateBlocking, which
 * supplies the session token. A typed reply becomes SavedState. A failure is sorted into a
 * session, network or other state, so the caller can react by case.
 */
package app.portal;

import com.pelmetia.tenant.network.ApiClient;

import app.result.ApiFailure;
import app.result.ApiStatus;
import app.result.ApiResult;
import app.result.PortalSetup;
import app.result.ResponseMapper;
import app.session2.EmptyState;
import app.session2.Loader;
import app.session2.OtherFailureState;
import app.session2.SavedState;
import app.session2.SessionStatus;
import app.session2.SessionStatusMapper;
import state.ScreenState;

/**
 * Loads the portal's setup (GET /tenant/portal/setup, ResponseMapper kind 6): SavedState with the
 * PortalSetupResponse, whose widget snippet is the portal file's content.
 */
public final class PortalSetupLoader implements Loader {
    public final ApiClient api;

    public PortalSetupLoader(ApiClient api) {
        this.api = api;
    }

    @Override
    public ScreenState load(String sessionToken) {
        // ResponseMapper kind 6 is what yields PortalSetup on success, so the type check below has
        // to match the kind passed here.
        ApiResult result = ApiClient.request(api, "GET", "/tenant/portal/setup", "", sessionToken, null, new ResponseMapper(api, 6), 112);
        if (result instanceof PortalSetup) {
            return new SavedState(((PortalSetup) result).setup);
        }
        if (result instanceof ApiFailure) {
            String code = ((ApiFailure) result).code;
            // Only a code that SessionStatusMapper classes as SESSION_ERROR becomes
            // EmptyState.SESSION_ERROR; any other server code is kept in OtherFailureState.
            if (SessionStatusMapper.fromErrorCode(code) == SessionStatus.SESSION_ERROR) {
                return EmptyState.SESSION_ERROR;
            }
            return new OtherFailureState(code);
        }
        // ApiStatus markers are compared by identity. NETWORK_ERROR is singled out, and any other
        // marker, such as DONE, falls through to GENERIC_ERROR.
        if (result == ApiStatus.NETWORK_ERROR) {
            return EmptyState.NETWORK_ERROR;
        }
        return EmptyState.GENERIC_ERROR;
    }
}
