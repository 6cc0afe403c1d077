/*
 * Wraps the top-up API calls so a SessionManager can run them with the current token. provide
 * answers with a StateResult for the two reads, and load answers with a ScreenState for the create
 * call. Each call sends one ApiClient.request and maps its ApiResult the same way: the expected
 * typed result becomes the success value, ApiFailure keeps its code, NETWORK_ERROR stays a network
 * error, and anything else becomes generic. mode selects the call and id is its argument.
 */
package app.topup;

import com.pelmetia.tenant.core.CreateTopupAttemptRequest;
import com.pelmetia.tenant.network.ApiClient;
import com.pelmetia.tenant.topup.TopupActivity;

import app.result.ApiFailure;
import app.result.ApiStatus;
import app.result.ApiResult;
import app.result.ResponseMapper;
import app.result.TopupAttemptCreated;
import app.result.TopupAttemptStatus;
import app.result.TopupCatalog;
import app.session2.EmptyState;
import app.session2.Loader;
import app.session2.OtherFailureState;
import app.session2.SavedState;
import app.session2.SessionStatus;
import app.session2.SessionStatusMapper;
import app.session2.StateProvider;
import app.session2.StateResult;
import app.session2.StateSuccess;

import state.ScreenState;

/**
 * The top-up calls that need the session token. As a StateProvider, mode 0 reads the catalog
 * (payload TopupCatalogOut) and mode 1 the state of attempt {@code id} (payload
 * TopupAttemptStatusOut). As a Loader, mode 2 creates an attempt for package {@code id} (payload
 * the attempt id).
 */
public final class TopupRequest implements StateProvider, Loader {
    public final TopupActivity activity;
    public final int mode;
    public final String id;

    public TopupRequest(TopupActivity activity, int mode, String id) {
        this.activity = activity;
        this.mode = mode;
        this.id = id;
    }

    @Override
    public StateResult provide(String sessionToken) {
        ApiClient api = activity.apiClient;
        ApiResult result;
        // Only 0 selects the catalog; every other mode reads attempt id.
        if (mode == 0) {
            // The ResponseMapper built for the call decides which typed ApiResult the reply
            // becomes; only TopupCatalog counts as success here.
            result = ApiClient.request(api, "GET", "/tenant/topup/catalog", "", sessionToken, null,
                    new ResponseMapper(api, 25), 112);
            if (result instanceof TopupCatalog) {
                return new StateSuccess(((TopupCatalog) result).catalog);
            }
        } else {
            // A malformed id is refused before any request is sent.
            result = ApiClient.checkId(id);
            // checkId gives null for an acceptable id; any other result skips the request and goes
            // straight to the mapping below.
            if (result == null) {
                result = ApiClient.request(api, "GET", "/tenant/topup/attempts/" + id, "", sessionToken, null,
                        new ResponseMapper(api, 17), 112);
            }
            if (result instanceof TopupAttemptStatus) {
                return new StateSuccess(((TopupAttemptStatus) result).status);
            }
        }
        // Both reads share this mapping, so only a session_invalid refusal becomes SESSION_ERROR
        // and every other code stays a FailedLookup.
        if (result instanceof ApiFailure) {
            return SessionStatusMapper.fromErrorCode(((ApiFailure) result).code);
        }
        if (result == ApiStatus.NETWORK_ERROR) {
            return SessionStatus.NETWORK_ERROR;
        }
        return SessionStatus.GENERIC_ERROR;
    }

    /**
     * Creates the attempt. A refusal keeps its code (session codes are told apart by the caller
     * through KnownErrorCodes); a transport failure is EmptyState.NETWORK_ERROR, anything else
     * EmptyState.GENERIC_ERROR.
     */
    @Override
    public ScreenState load(String sessionToken) {
        ApiClient api = activity.apiClient;
        // The body serializes CreateTopupAttemptRequest with the API's json instance and carries
        // the package id.
        String body = api.json.encodeToString(CreateTopupAttemptRequest.Companion.serializer(),
                new CreateTopupAttemptRequest(id));
        ApiResult result = ApiClient.request(api, "POST", "/tenant/topup/attempts", body, sessionToken, null,
                new ResponseMapper(api, 29), 112);
        if (result instanceof TopupAttemptCreated) {
            // SavedState carries the new attempt id.
            return new SavedState(((TopupAttemptCreated) result).attemptId);
        }
        if (result instanceof ApiFailure) {
            // Unlike provide, load keeps every refusal code, session_invalid included, in
            // OtherFailureState.
            return new OtherFailureState(((ApiFailure) result).code);
        }
        if (result == ApiStatus.NETWORK_ERROR) {
            return EmptyState.NETWORK_ERROR;
        }
        return EmptyState.GENERIC_ERROR;
    }
}
