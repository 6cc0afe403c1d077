/*
 * Adapts an ApiClient to two session-layer interfaces. refresh works in every mode: it turns a
 * renewed session into LookupFound and anything else into LookupNotFound. provide serves only mode
 * 4 and maps the readiness reply, a server code or a marker to a StateResult.
 */
package app.security;

import com.pelmetia.tenant.network.ApiClient;

import app.result.ApiFailure;
import app.result.ApiStatus;
import app.result.ApiResult;
import app.result.Refreshed;
import app.result.SetupReadiness;
import app.session2.LookupFound;
import app.session2.LookupNotFound;
import app.session2.LookupResult;
import app.session2.SessionStatus;
import app.session2.SessionStatusMapper;
import app.session2.StateProvider;
import app.session2.StateResult;
import app.session2.StateSuccess;
import app.session2.SessionRefresher;

/**
 * Hands an ApiClient on to the session jobs. Mode 2 (HttpSessionFactory) is the session's own
 * client: logout uses it, and as a SessionRefresher it renews a session. Mode 4 is the setup-readiness
 * request (GET /tenant/setup/readiness) as a StateProvider.
 */
public final class SessionClient implements StateProvider, SessionRefresher {
    public final int mode;
    public final ApiClient client;

    public SessionClient(int mode, ApiClient client) {
        this.mode = mode;
        this.client = client;
    }

    @Override
    public LookupResult refresh(String sessionToken) {
        ApiResult result = client.refreshSession(sessionToken);
        if (result instanceof Refreshed) {
            return new LookupFound(((Refreshed) result).expiresIn, ((Refreshed) result).sessionToken);
        }
        // Every result that is not Refreshed becomes the one LookupNotFound instance, whether it
        // was a failure, a network error or another marker. The caller cannot tell these cases
        // apart.
        return LookupNotFound.INSTANCE;
    }

    @Override
    public StateResult provide(String sessionToken) {
        // Any other mode throws instead of returning a status. For example, a mode 2 client passed
        // where a StateProvider is expected fails here on its first provide.
        if (mode != 4) {
            throw new IllegalStateException("mode " + mode + " is no request");
        }
        ApiResult result = client.fetchSetupReadiness(sessionToken);
        if (result instanceof SetupReadiness) {
            return new StateSuccess(((SetupReadiness) result).readiness);
        }
        if (result instanceof ApiFailure) {
            return SessionStatusMapper.fromErrorCode(((ApiFailure) result).code);
        }
        return result == ApiStatus.NETWORK_ERROR ? SessionStatus.NETWORK_ERROR : SessionStatus.GENERIC_ERROR;
    }
}
