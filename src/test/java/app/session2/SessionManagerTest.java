package app.session2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.result.ApiFailure;
import app.result.ApiResult;
import app.result.ProfileUpdated;
import app.result.Refreshed;
import app.result.ResponseMapper;
import app.session.HttpSessionFactory;
import app.session.SessionLogoutUseCase;
import app.session.SessionStore;
import com.pelmetia.tenant.AppTestBase;
import com.pelmetia.tenant.network.ApiClient;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The session upkeep that every authenticated call runs through. */
public class SessionManagerTest extends AppTestBase {
    private static final String PHONE = "771234567";
    private ApiClient client;
    private SessionStore store;
    private SessionManager manager;

    /** GET /tenant/profile with the stored token, as the screens' requests do. */
    private final StateProvider profile = token -> {
        ApiResult r = ApiClient.request(client, "GET", "/tenant/profile", "", token, null, new ResponseMapper(client, 18), 112);
        if (r instanceof ProfileUpdated) return new StateSuccess(((ProfileUpdated) r).profile);
        if (r instanceof ApiFailure) return SessionStatusMapper.fromErrorCode(((ApiFailure) r).code);
        return SessionStatus.NETWORK_ERROR;
    };

    @Before
    public void signIn() {
        client = new ApiClient();
        store = new SessionStore(RuntimeEnvironment.getApplication());
        WalletLookup refresh = token -> {
            ApiResult r = client.refreshSession(token);
            return r instanceof Refreshed ? new LookupFound(((Refreshed) r).expiresIn, ((Refreshed) r).sessionToken) : LookupNotFound.INSTANCE;
        };
        manager = new SessionManager(store, refresh, new SessionLogoutUseCase(HttpSessionFactory.createClient(client), store));
    }

    @Test
    public void anExpiredSessionIsRenewedOnceAndTheCallRetried() throws Exception {
        String token = api.signIn(PHONE);
        store.save(3600, token, PHONE);
        api.expireToken(token);
        SessionSuccess result = (SessionSuccess) manager.restoreSession(profile);
        assertTrue(!token.equals(store.load().sessionToken));
        assertEquals(store.load().sessionToken, result.sessionToken);
        assertEquals(Arrays.asList("GET /tenant/profile", "POST /auth/session/refresh", "GET /tenant/profile"), requests());
    }

    @Test
    public void aSessionThatCannotBeRenewedIsLoggedOutAndCleared() throws Exception {
        store.save(3600, "not-a-session", PHONE);
        assertSame(Marker.SECOND, manager.restoreSession(profile));
        assertNull(store.load());
        assertEquals(Arrays.asList("GET /tenant/profile", "POST /auth/session/refresh", "POST /auth/session/logout"), requests());
    }

    @Test
    public void theLoaderPathClosesTheSessionWithoutRenewing() throws Exception {
        String token = api.signIn(PHONE);
        store.save(3600, token, PHONE);
        assertSame(Sentinel.SECOND, manager.loadStateBlocking(t -> EmptyState.FIRST));
        assertNull(store.load());
        assertEquals(Arrays.asList("POST /auth/session/logout"), requests());
        assertSame(Sentinel.SECOND, manager.loadStateBlocking(t -> new SavedState(t)));
    }

    @Test
    public void serverCodesOtherThanTheSessionOnesReachTheCaller() {
        store.save(3600, api.signIn(PHONE), PHONE);
        StateProvider refused = t -> SessionStatusMapper.fromErrorCode("duplicate_wallet");
        assertEquals("duplicate_wallet", ((OtherFailure) manager.restoreSession(refused)).code);
        assertSame(Marker.THIRD, manager.restoreSession(t -> SessionStatus.NETWORK_ERROR));
        assertEquals("x", ((SuccessResult<?>) manager.loadStateBlocking(t -> new SavedState("x"))).payload);
        assertEquals("c", ((OtherFailureEvent) manager.loadStateBlocking(t -> new OtherFailureState("c"))).code);
    }
}
