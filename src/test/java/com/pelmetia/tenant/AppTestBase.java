/*
 * Base for Robolectric app tests. Before each test it installs AndroidKeyStoreStandIn, starts
 * TenantApiStandIn and publishes that server's URL and host as system properties; after each test
 * it clears them and shuts the server down. Helpers sign PHONE in and store the session, call the
 * server directly with that token, and pump the main looper until a condition holds. Others drain
 * the recorded request log and override replies for one request prefix.
 */
package com.pelmetia.tenant;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.session.SessionStore;
import com.pelmetia.tenant.stubs.AndroidKeyStoreStandIn;
import com.pelmetia.tenant.stubs.TenantApiStandIn;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app under Robolectric against the API stand-in, with the key-store stand-in installed. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String PHONE = "771234567";
    protected TenantApiStandIn api;
    protected String token;

    @Before
    public void startStandIns() throws Exception {
        AndroidKeyStoreStandIn.install();
        api = TenantApiStandIn.start();
        // These properties are set per test, so each test targets the server started on the line
        // above.
        System.setProperty("SERVER_BASE_URL", api.baseUrl());
        System.setProperty("STAGING_HOST", api.host());
    }

    @After
    public void stopStandIns() throws Exception {
        // The properties are cleared before shutdown so no later test inherits this server's
        // address.
        System.clearProperty("SERVER_BASE_URL");
        System.clearProperty("STAGING_HOST");
        api.shutdown();
    }

    /** Signs PHONE in at the stand-in and stores the session as the app would. */
    protected void signIn() {
        // The token is kept in the field so call() can send it as the bearer token.
        token = api.signIn(PHONE);
        new SessionStore(RuntimeEnvironment.getApplication()).save(3600, token, PHONE);
    }

    /** Calls the stand-in as the signed-in tenant from outside the app; type defaults to JSON; returns the reply body. */
    protected String call(String method, String path, String type, String body) throws IOException {
        // A null body sends no body, and a null type falls back to JSON.
        RequestBody sent = body == null ? null : RequestBody.create(body, MediaType.get(type == null ? "application/json" : type));
        // substring(1) drops the path's leading slash before it is joined to baseUrl;
        // "/tenant/profile" becomes "tenant/profile".
        Request request = new Request.Builder().url(api.baseUrl() + path.substring(1)).header("Authorization", "Bearer " + token)
                .method(method, sent).build();
        // try-with-resources closes the response; a non-2xx reply fails the test with the path and
        // the reply body.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String text = response.body().string();
            assertTrue(path + ": " + text, response.isSuccessful());
            return text;
        }
    }

    /** Runs the main looper until the condition holds (the app's IO work runs on other threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idling the main looper and then sleeping 10 ms, about five seconds
        // in all, while background work posts its results back.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle handles anything posted during the final sleep before the condition is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** "METHOD /path" of every request the stand-in got since the last call. */
    protected List<String> requests() {
        List<String> seen = new ArrayList<>();
        try {
            RecordedRequest r;
            // With a zero timeout takeRequest returns null as soon as the queue is empty, so the
            // loop drains without blocking; taken requests are removed, so each call sees only new
            // ones.
            while ((r = api.mockWebServer().takeRequest(0, TimeUnit.MILLISECONDS)) != null) {
                // getPath includes any query string, so expected entries must include it as well.
                seen.add(r.getMethod() + " " + r.getPath());
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return seen;
    }

    /** Answers the requests that start with "METHOD /path" by the reply; others reach the stand-in. */
    protected Dispatcher answer(String request, MockResponse reply) {
        // The current dispatcher is captured so unmatched requests still get their usual answers;
        // repeated calls stack, and each wraps the one before.
        Dispatcher standIn = api.mockWebServer().getDispatcher();
        api.mockWebServer().setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) throws InterruptedException {
                // Matching is by prefix of "METHOD path", so a shorter prefix also catches longer
                // paths that start the same way.
                return (r.getMethod() + " " + r.getPath()).startsWith(request) ? reply : standIn.dispatch(r);
            }
        });
        // The wrapped dispatcher is returned so a test can put it back.
        return standIn;
    }

    /** A connection that the server drops before it answers. */
    protected static MockResponse dropped() {
        // The server reads the request and closes the socket without replying, so the client sees
        // an I/O failure.
        return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
    }
}
