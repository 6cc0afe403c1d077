package com.pelmetia.tenant;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.pelmetia.tenant.stubs.AndroidKeyStoreStandIn;
import com.pelmetia.tenant.stubs.TenantApiStandIn;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs the app under Robolectric against the API stand-in, with the key-store stand-in installed. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected TenantApiStandIn api;

    @Before
    public void startStandIns() throws Exception {
        AndroidKeyStoreStandIn.install();
        api = TenantApiStandIn.start();
        System.setProperty("SERVER_BASE_URL", api.baseUrl());
        System.setProperty("STAGING_HOST", api.host());
    }

    @After
    public void stopStandIns() throws Exception {
        System.clearProperty("SERVER_BASE_URL");
        System.clearProperty("STAGING_HOST");
        api.shutdown();
    }

    /** Runs the main looper until the condition holds (the app's IO work runs on other threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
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
            while ((r = api.mockWebServer().takeRequest(0, TimeUnit.MILLISECONDS)) != null) {
                seen.add(r.getMethod() + " " + r.getPath());
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return seen;
    }

    /** Answers the requests that start with "METHOD /path" by the reply; others reach the stand-in. */
    protected Dispatcher answer(String request, MockResponse reply) {
        Dispatcher standIn = api.mockWebServer().getDispatcher();
        api.mockWebServer().setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) throws InterruptedException {
                return (r.getMethod() + " " + r.getPath()).startsWith(request) ? reply : standIn.dispatch(r);
            }
        });
        return standIn;
    }

    /** A connection that the server drops before it answers. */
    protected static MockResponse dropped() {
        return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
    }
}
