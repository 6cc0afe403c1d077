/*
 * Tests SessionManager end to end against the test API server, wired the same way the screens wire
 * it. Each test seeds the SessionStore and then drives either restoreSession with a ProfileRequest
 * or loadStateBlocking with a PortalSetupLoader. It checks the result, the stored session and the
 * exact sequence of requests the server recorded. Together the tests show that restoreSession
 * renews an expired token once and retries, while loadStateBlocking logs out without renewing.
 */
package app.session2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.portal.PortalSetupLoader;
import app.profile.name.ProfileRequest;
import app.security.SessionClient;
import app.session.HttpSessionFactory;
import app.session.SessionLogoutUseCase;
import app.session.SessionStore;
import com.pelmetia.tenant.AppTestBase;
import com.pelmetia.tenant.network.ApiClient;
import java.util.Arrays;
import okhttp3.mockwebserver.MockResponse;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The session upkeep that every authenticated call runs through, joined as the screens join it. */
public class SessionManagerTest extends AppTestBase {
    private ApiClient client;
    private SessionStore store;
    private SessionManager manager;

    @Before
    public void joinTheSession() {
        client = new ApiClient();
        store = new SessionStore(RuntimeEnvironment.getApplication());
        // The manager and its logout use case share one SessionClient built on the same ApiClient.
        SessionClient tokens = HttpSessionFactory.createClient(client);
        manager = new SessionManager(store, tokens, new SessionLogoutUseCase(tokens, store));
    }

    @Test
    public void anExpiredSessionIsRenewedOnceAndTheCallRetried() throws Exception {
        String token = api.signIn(PHONE);
        store.save(3600, token, PHONE);
        // The server now rejects this token, so the first profile call fails.
        api.expireToken(token);
        SessionSuccess result = (SessionSuccess) manager.restoreSession(new ProfileRequest(client));
        // The store must hold a different token after renewal, and the result must report that
        // same new token.
        assertTrue(!token.equals(store.load().sessionToken));
        assertEquals(store.load().sessionToken, result.sessionToken);
        // Exactly one refresh request falls between the failed profile call and its retry.
        assertEquals(Arrays.asList("GET /tenant/profile", "POST /auth/session/refresh", "GET /tenant/profile"), requests());
    }

    @Test
    public void aSessionThatCannotBeRenewedIsLoggedOutAndCleared() throws Exception {
        // The server never issued this token, so both the call and the refresh fail.
        store.save(3600, "not-a-session", PHONE);
        assertSame(Marker.NO_SESSION, manager.restoreSession(new ProfileRequest(client)));
        assertNull(store.load());
        // After the refresh fails, the manager logs out on the server and then clears the store.
        assertEquals(Arrays.asList("GET /tenant/profile", "POST /auth/session/refresh", "POST /auth/session/logout"), requests());
    }

    @Test
    public void theLoaderPathClosesTheSessionWithoutRenewing() throws Exception {
        String token = api.signIn(PHONE);
        store.save(3600, token, PHONE);
        api.expireToken(token);
        // This path answers Sentinel.NO_SESSION, which is a different marker from restoreSession's
        // Marker.NO_SESSION.
        assertSame(Sentinel.NO_SESSION, manager.loadStateBlocking(new PortalSetupLoader(client)));
        assertNull(store.load());
        assertEquals(Arrays.asList("GET /tenant/portal/setup", "POST /auth/session/logout"), requests());
        // With the store cleared, a second load returns NO_SESSION without sending any request.
        assertSame(Sentinel.NO_SESSION, manager.loadStateBlocking(new PortalSetupLoader(client)));
        // requests() drains the log, so this counts only the second load's requests.
        assertEquals(0, requests().size());
    }

    @Test
    public void serverCodesOtherThanTheSessionOnesReachTheCaller() {
        store.save(3600, api.signIn(PHONE), PHONE);
        // A first successful load shows the session works before any failure is injected.
        assertTrue(manager.loadStateBlocking(new PortalSetupLoader(client)) instanceof SuccessResult);
        // Only requests starting with this prefix are overridden; every other request gets the
        // server's normal answer.
        answer("GET /tenant/profile", new MockResponse().setResponseCode(403).setBody("{\"code\":\"account_suspended\"}"));
        assertEquals("account_suspended", ((OtherFailure) manager.restoreSession(new ProfileRequest(client))).code);
        answer("GET /tenant/portal/setup", new MockResponse().setResponseCode(403).setBody("{\"code\":\"account_suspended\"}"));
        // The loader path carries the same code in OtherFailureEvent rather than OtherFailure.
        assertEquals("account_suspended", ((OtherFailureEvent) manager.loadStateBlocking(new PortalSetupLoader(client))).code);
        answer("GET /tenant/profile", dropped());
        // A dropped connection maps to Marker.NETWORK_ERROR, not to a session failure.
        assertSame(Marker.NETWORK_ERROR, manager.restoreSession(new ProfileRequest(client)));
    }
}
