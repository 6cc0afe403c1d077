/*
 * Turns one screen request into a StateResult for the session layer. provide runs the request that
 * kind selects, with the token it is given, through the activity's apiClient, and maps the reply.
 * refresh maps a session renewal to LookupFound or LookupNotFound. All kinds share one failure
 * mapping: an ApiFailure code goes through SessionStatusMapper, a network error becomes
 * NETWORK_ERROR, and anything else becomes GENERIC_ERROR.
 */
package app.inventory.ui;

import com.pelmetia.tenant.inventory.InventoryActivity;
import com.pelmetia.tenant.network.ApiClient;

import app.result.ApiFailure;
import app.result.ApiStatus;
import app.result.ApiResult;
import app.result.CardsSummary;
import app.result.Plans;
import app.result.Refreshed;
import app.result.SecondaryResponseMapper;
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
 * The inventory screen's requests with the session token. As a StateProvider, kind picks the
 * load: 0 the card stock per package (GET /tenant/cards/summary), 1 the archived plans, 2 the
 * active plans (ReloadCoroutine); the plans are asked for by status ("archived", "active"). As the screen's SessionRefresher it renews the session token.
 */
public final class InventoryCallback implements StateProvider, SessionRefresher {
    public final InventoryActivity activity;
    public final int kind;

    public InventoryCallback(InventoryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public StateResult provide(String sessionToken) {
        ApiClient api = this.activity.apiClient;
        ApiResult result;
        // Any kind other than 0 and 1 falls to default, so an unknown kind loads the active plans
        // just like kind 2.
        switch (this.kind) {
            case 0:
                result = ApiClient.request(api, "GET", "/tenant/cards/summary", "", sessionToken, null, new SecondaryResponseMapper(api, 11), 112);
                // A reply of any other type, even a successful one, breaks out to the failure
                // mapping below.
                if (result instanceof CardsSummary) {
                    return new StateSuccess(((CardsSummary) result).summary);
                }
                break;
            case 1:
                result = api.fetchPackages(sessionToken, "archived");
                if (result instanceof Plans) {
                    return new StateSuccess(((Plans) result).plans);
                }
                break;
            default:
                result = api.fetchPackages(sessionToken, "active");
                if (result instanceof Plans) {
                    return new StateSuccess(((Plans) result).plans);
                }
                break;
        }
        // ApiFailure is checked first so that the server's error code decides the status.
        if (result instanceof ApiFailure) {
            return SessionStatusMapper.fromErrorCode(((ApiFailure) result).code);
        }
        if (result == ApiStatus.NETWORK_ERROR) {
            return SessionStatus.NETWORK_ERROR;
        }
        // Also reached when a request succeeded but its reply had an unexpected type.
        return SessionStatus.GENERIC_ERROR;
    }

    /** Renews the session: a new token and its lifetime, or LookupNotFound. */
    @Override
    public LookupResult refresh(String sessionToken) {
        ApiResult result = this.activity.apiClient.refreshSession(sessionToken);
        if (result instanceof Refreshed) {
            Refreshed refreshed = (Refreshed) result;
            // LookupFound takes the lifetime first and the new token second.
            return new LookupFound(refreshed.expiresIn, refreshed.sessionToken);
        }
        return LookupNotFound.INSTANCE;
    }
}
