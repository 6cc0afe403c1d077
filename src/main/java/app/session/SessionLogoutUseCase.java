/*
 * Logs out by clearing the locally stored session and then telling the server, reporting one of
 * three LogoutState values. The store is held as SessionStoreApi, but logout needs it to be a
 * SessionStore. The HTTP client comes from the SessionClient's client field.
 */
package app.session;

import app.security.SessionClient;

import com.pelmetia.tenant.network.ApiClient;

import g0.LogoutOutcome;
import app.handlers.EmptyBodyMapper;
import app.result.ApiStatus;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class SessionLogoutUseCase {
    /**
     * Holds a HttpSessionFactory, whose createClient wraps an ApiClient in the SessionClient this
     * class takes.
     */
    public static final HttpSessionFactory Companion = new HttpSessionFactory();
    public final SessionClient client;
    public final SessionStoreApi sessionStore;

    public SessionLogoutUseCase(SessionClient client, SessionStoreApi sessionStoreApi) {
        Intrinsics.checkNotNullParameter(sessionStoreApi, "sessionStore");
        this.client = client;
        this.sessionStore = sessionStoreApi;
    }

    public final LogoutOutcome logout() {
        // Any other SessionStoreApi implementation fails this cast with ClassCastException.
        SessionStore sessionStore = (SessionStore) this.sessionStore;
        StoredSession stored = sessionStore.load();
        if (stored == null) {
            return LogoutState.noSession;
        }
        // The local session is cleared before the server call, so it is already gone when the
        // logout request fails and failed is returned.
        sessionStore.clear();
        String sessionToken = stored.sessionToken;
        ApiClient apiClient = this.client.client;
        apiClient.getClass();
        // Only ApiStatus.DONE counts as success, and every other result is failure. The
        // token comes from the session loaded before clearing.
        LogoutResult logoutResult = Intrinsics.areEqual(ApiClient.request(apiClient, "POST", "/auth/session/logout", "", sessionToken, null, new EmptyBodyMapper(13), 112), ApiStatus.DONE) ? LogoutResult.success : LogoutResult.failure;
        if (logoutResult.equals(LogoutResult.success)) {
            return LogoutState.loggedOut;
        }
        if (logoutResult.equals(LogoutResult.failure)) {
            return LogoutState.failed;
        }
        throw new NoWhenBranchMatchedException();
    }
}
