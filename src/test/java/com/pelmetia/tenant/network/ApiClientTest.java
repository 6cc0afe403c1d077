/*
 * Drives ApiClient.request against an OkHttp MockWebServer. Each test queues a canned response and
 * then casts the returned ApiResult to the subtype it expects: WalletList for a 2xx body,
 * ApiFailure for an error envelope, or the ApiStatus constants for an unparseable body and an
 * unreachable server. setUp starts the server and points the SERVER_BASE_URL and STAGING_HOST
 * system properties at it before it builds the ApiClient, so the properties already hold the
 * server's address when the client is created. tearDown clears both properties so they do not
 * carry into later test classes.
 */
package com.pelmetia.tenant.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.result.ApiFailure;
import app.result.ApiStatus;
import app.result.ApiResult;
import app.result.WalletList;
import app.result.ResponseMapper;
import com.pelmetia.tenant.core.WalletOut;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ApiClient against a local server that the SERVER_BASE_URL / STAGING_HOST settings point at. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * JUnit creates a new instance of the class for each test, so each test gets its own server,
     * with an empty response queue and a request count of zero.
     */
    private final MockWebServer server = new MockWebServer();
    private ApiClient api;

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("SERVER_BASE_URL", server.url("/").toString());
        System.setProperty("STAGING_HOST", server.getHostName());
        api = new ApiClient();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("SERVER_BASE_URL");
        System.clearProperty("STAGING_HOST");
        server.shutdown();
    }

    /**
     * Every test goes through this one call: a GET of /tenant/wallets with an empty body, the
     * token tok-1, a null argument and a ResponseMapper built over the same client. The trailing
     * 10 and 112 are passed as given.
     */
    private ApiResult wallets() {
        return ApiClient.request(api, "GET", "/tenant/wallets", "", "tok-1", null, new ResponseMapper(api, 10), 112);
    }

    @Test
    public void decodesA2xxBodyIntoItsDto() throws Exception {
        server.enqueue(new MockResponse().setBody("[{\"id\":\"w1\",\"kind\":\"stc_pay\",\"pos_number\":\"0501\","
                + "\"display_name\":\"Main\",\"status\":\"active\",\"added_later\":1}]"));
        // The cast is part of the check: any other result type throws ClassCastException here,
        // before the asserts run.
        List<?> body = ((WalletList) wallets()).wallets;
        WalletOut wallet = (WalletOut) body.get(0);
        assertEquals("w1", wallet.id);
        assertEquals("Main", wallet.displayName);
        // takeRequest returns the request the client actually sent, so both the path and the
        // Bearer header built from tok-1 are checked as they went out.
        RecordedRequest sent = server.takeRequest();
        assertEquals("/tenant/wallets", sent.getPath());
        assertEquals("Bearer tok-1", sent.getHeader("Authorization"));
    }

    @Test
    public void mapsTheErrorEnvelopeToItsMessage() {
        // A 403 whose JSON body carries a code. The expected message is the mapped text for that
        // code, not the body's detail field, and retryAfter stays null because neither a header
        // nor retry_after is present.
        server.enqueue(new MockResponse().setResponseCode(403).setBody("{\"code\":\"account_suspended\",\"detail\":\"x\"}"));
        ApiFailure failure = (ApiFailure) wallets();
        assertEquals("account_suspended", failure.code);
        assertEquals("الحساب موقوف", failure.message);
        assertNull(failure.retryAfter);
    }

    @Test
    public void retryAfterHeaderWinsOverTheEnvelope() {
        // Both the Retry-After header (30) and the envelope's retry_after (60) are present. The
        // expected retryAfter of 30, which also appears inside the message, shows that the header
        // is the one taken.
        server.enqueue(new MockResponse().setResponseCode(429).addHeader("Retry-After", "30")
                .setBody("{\"code\":\"rate_limited\",\"retry_after\":60}"));
        ApiFailure failure = (ApiFailure) wallets();
        assertEquals("rate_limited", failure.code);
        assertEquals("يرجى الانتظار قبل طلب رمز جديد (30 ثانية)", failure.message);
        assertEquals(Integer.valueOf(30), failure.retryAfter);
    }

    @Test
    public void aStatusWithoutEnvelopeAndADeadServerAreTold() throws Exception {
        // A 503 with an HTML body still yields an ApiFailure, with code "unknown". A 200 with a
        // non-JSON body yields the shared GENERIC_ERROR instance, which is why assertSame is used.
        server.enqueue(new MockResponse().setResponseCode(503).setBody("<html>down</html>"));
        assertEquals("unknown", ((ApiFailure) wallets()).code);
        server.enqueue(new MockResponse().setBody("not json"));
        assertSame(ApiStatus.GENERIC_ERROR, wallets());
        // Shutting the server down mid-test makes the next request fail to connect, and the client
        // reports this as the NETWORK_ERROR instance.
        server.shutdown();
        assertSame(ApiStatus.NETWORK_ERROR, wallets());
    }

    @Test
    public void refusesAnIdThatIsNotAVersion4Uuid() {
        // checkId refuses the first value, whose version digit (the first character of the third
        // group) is 1, and accepts the second, whose version digit is 4. The request count of zero
        // shows the check runs locally without contacting the server.
        ApiFailure failure = ApiClient.checkId("123e4567-e89b-12d3-a456-426614174000");
        assertEquals("bad_id", failure.code);
        assertEquals("تعذّر إتمام العملية — حاول مجددًا", failure.message);
        assertNull(ApiClient.checkId("0f8fad5b-d9cb-469f-a165-70867728950e"));
        assertEquals(0, server.getRequestCount());
    }
}
