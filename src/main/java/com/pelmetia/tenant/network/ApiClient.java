/*
 * Sends requests to the tenant API and turns each HTTP outcome into an ApiResult. Each endpoint
 * method encodes its payload with the shared json instance and calls the static request helper.
 * That helper picks the media type and transport from its flags, buildTextRequest encodes the
 * body, and newRequest adds the URL, bearer token and headers. execute then runs the call and
 * hands status, body and Retry-After to parseResponse, which either runs the caller's Mapper or
 * builds an ApiFailure. The constructor must finish first, because it derives baseUrl and builds
 * both pinned OkHttp clients.
 */
package com.pelmetia.tenant.network;

import okhttp3.Request;

import kotlin.Result.Failure;
import kotlin.Pair;

import kotlin.collections.MapsKt;

import mapping.Mapper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import android.net.Uri;

import com.pelmetia.tenant.core.CodeEnvelope;
import com.pelmetia.tenant.core.UpdateChannelRequest;
import com.pelmetia.tenant.customers.CreditAccountRequest;
import com.pelmetia.tenant.notifications.MarkNotificationsReadRequest;

import config.JsonConfigurator;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.session.ErrorMessages;

import app.session2.ChannelKind;
import model.PortalLoginMode;
import app.session2.ReportPeriod;
import app.session2.UploadHeaders;

import app.result.ApiStatus;
import app.result.ApiResult;
import app.result.ResponseMapper;
import app.result.SecondaryResponseMapper;
import app.result.ApiClientCompanion;
import app.result.ApiFailure;

import okhttp3.CertificatePinner;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HTTP client for the tenant API.
 *
 * Protocol rules:
 *  - JSON is encoded and decoded only through the shared [json]
 *    instance.
 *  - Every non-2xx maps through the shared `ErrorMessages`; the
 *    `Retry-After` header is honored.
 *  - The base URL never has a trailing slash and its host must match
 *    the cert-pinned host.
 */
public final class ApiClient {

    /**
     * Holds the server address with its trailing slashes removed, so every path handed to
     * newRequest has to start with '/'.
     */
    public final String baseUrl;

    /**
     * Declared without a charset, so buildTextRequest reparses it as "application/json;
     * charset=utf-8" for every JSON body.
     */
    public final MediaType jsonMediaType;

    public final MediaType csvMediaType;

    public final MediaType pdfMediaType;

    /** Matches a version-4 UUID. */
    public static final Regex uuidPattern;

    /**
     * Decodes the error envelope in parseResponse and encodes every request payload in the
     * endpoint methods.
     */
    public final Json json;

    /** Default transport (15s / 20s timeouts). */
    public final OkHttpClient client;

    /** Long-timeout transport (120s / 180s timeouts). */
    public final OkHttpClient longTimeoutClient;

    public static final ApiClientCompanion Companion = new ApiClientCompanion();

    /**
     * Builds a text request and executes it. Bit 16 of [flags] selects
     * the JSON media type, bit 32 selects the default-timeout client.
     */
    public static ApiResult request(
            final ApiClient api,
            final String method,
            final String path,
            final String bodyText,
            final String token,
            final MediaType contentType,
            final Mapper parse,
            final int flags
    ) {
        // Every endpoint here passes 112, which has both bit 16 and bit 32 set. So 112 & 16 = 16
        // picks jsonMediaType, and 112 & 32 = 32 makes longRunning false, which selects the
        // 15s/20s client.
        final MediaType type = ((flags & 16) != 0) ? api.jsonMediaType : contentType;
        final boolean longRunning = (flags & 32) == 0;
        // An empty map means requests built here carry no extra headers beyond Authorization.
        final Map headers = MapsKt.emptyMap();
        return api.execute(api.buildTextRequest(method, path, bodyText, token, type, headers), longRunning, parse);
    }

    /** Returns null when [id] is a version-4 UUID, else a `bad_id` failure. */
    public static ApiFailure checkId(String id) {
        // Regex.matches tests the whole string, so surrounding whitespace or braces fail. For
        // example, "123e4567-e89b-42d3-a456-426614174000" passes because its third group starts
        // with 4 and its fourth with a.
        if (ApiClient.uuidPattern.matches(id)) return null;
        return new ApiFailure("bad_id", ErrorMessages.errorMessage("bad_id", null, null), null);
    }

    public ApiClient() {
        // trims trailing '/' from the base URL
        CharSequence trimmed;
        // Scans back from the end while the char is '/', so baseUrl is the SERVER_BASE_URL setting
        // without its trailing slashes. A string of only slashes yields "".
        String serverBaseUrl = serverBaseUrl();
        int index = serverBaseUrl.length();
        while (true) {
            if (index <= 0) {
                trimmed = "";
                break;
            }
            // Takes the last character still kept. The inner loop checks it against the
            // one-element trimChars array, and matchIndex ends at -1 when it is not a slash.
            char last = serverBaseUrl.charAt(index - 1);
            char[] trimChars = new char[]{'/'};
            boolean containsChar = false;
            int matchIndex = 0;
            while (true) {
                if (matchIndex >= 1) {
                    matchIndex = -1;
                    break;
                } else if (last == trimChars[matchIndex]) {
                    break;
                } else {
                    matchIndex++;
                }
            }
            if (matchIndex >= 0) {
                containsChar = true;
            }
            if (!containsChar) {
                trimmed = serverBaseUrl.subSequence(0, index);
                break;
            }
            index--;
        }
        baseUrl = trimmed.toString();

        jsonMediaType = MediaType.get("application/json");
        csvMediaType = MediaType.get("text/csv; charset=utf-8");
        pdfMediaType = MediaType.get("application/pdf");
        // Both request encoding and envelope decoding follow whatever settings this configurator
        // applies.
        json = JsonKt.Json(Json.Default, new JsonConfigurator(11));

        // The pins belong to the production host, whatever server the setting points at.
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(PINNED_HOST, "sha256/Qly/OI1rIZYJWGEW7xYXEtkAhETbP1PYHE9AsRU9lJ4=", "sha256/s/tdAOmUzd8syaTuqfgGvFcn6DzA5Cmb+Vby1ST+U3Y=")
                .build();
        // Connect and read timeouts only. No call timeout is set here, so a slow but steady
        // response can run longer than 20s in total.
        client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .build();

        // copies the default client's configuration, pinning included
        longTimeoutClient = client.newBuilder()
                .writeTimeout(120L, TimeUnit.SECONDS)
                .callTimeout(180L, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Builds a request against [baseUrl] with the bearer token and the
     * extra headers; GET requests carry no body.
     */
    public final Request newRequest(
            final String method,
            final String path,
            final RequestBody body,
            final String token,
            final Map headers
    ) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(baseUrl + path);
        // A null token sends no Authorization header; buildSignedRequest relies on this.
        if (token != null) {
            requestBuilder.addHeader("Authorization", "Bearer " + token);
        }
        // Headers are added in the map's iteration order, which a LinkedHashMap keeps as insertion
        // order. addHeader also allows a name to appear twice.
        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
            requestBuilder.addHeader((String) entry.getKey(), (String) entry.getValue());
        }
        // OkHttp rejects a request body on GET, so the body that buildTextRequest always creates
        // is dropped here. Other methods keep it, even when it is empty.
        if (method.equals("GET")) {
            requestBuilder.method("GET", null);
        } else {
            requestBuilder.method(method, body);
        }
        return requestBuilder.build();
    }

    /** Encodes the text body, adding `charset=utf-8` to a media type without a charset. */
    public final Request buildTextRequest(
            final String method,
            final String path,
            final String bodyText,
            final String token,
            final MediaType mediaType,
            final Map headers
    ) {
        MediaType parsedType;
        Intrinsics.checkNotNullParameter(bodyText, "<this>");
        Charset utf8 = Charsets.UTF_8;
        Charset charset = utf8;
        MediaType type = mediaType;
        // A null media type leaves the body untyped and encoded as UTF-8.
        if (mediaType != null) {
            Charset declaredCharset = mediaType.charset(null);
            if (declaredCharset == null) {
                // Example: "application/json" becomes "application/json; charset=utf-8".
                String typeWithCharset = mediaType + "; charset=utf-8";
                Intrinsics.checkNotNullParameter(typeWithCharset, "<this>");
                try {
                    parsedType = MediaType.get(typeWithCharset);
                } catch (IllegalArgumentException unused) {
                    parsedType = null;
                }
                // If the combined string fails to parse, the body is sent with no content type at
                // all, still encoded as UTF-8.
                type = parsedType;
                charset = utf8;
            } else {
                charset = declaredCharset;
            }
        }
        // Uses the charset declared on the media type if it has one, so "text/csv; charset=utf-8"
        // stays UTF-8.
        byte[] bytes = bodyText.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        // Offset 0 and the full length send the whole byte array. An empty bodyText gives a
        // zero-length body.
        return newRequest(method, path, RequestBody.create(bytes, type, 0, bytes.length), token, headers);
    }

    /**
     * Parses a 2xx body with [parse]; any other status maps the error
     * envelope to a failure carrying the shared message.
     */
    public final ApiResult parseResponse(
            final int statusCode,
            final String rawBody,
            final Mapper parse,
            final Integer retryAfter
    ) {
        Integer retryAfterFallback;
        if (200 <= statusCode && statusCode < 300) {
            // The Mapper handles any 2xx, including 204 with an empty body, and its result is cast
            // to ApiResult without a check.
            return (ApiResult) parse.map(rawBody);
        }
        CodeEnvelope envelope = null;
        Object decoded;
        // Any decode exception, such as an HTML error page, is wrapped as a Failure, and envelope
        // then stays null.
        try {
            decoded = json.decodeFromString(CodeEnvelope.Companion.serializer(), rawBody);
        } catch (Throwable e) {
            decoded = kotlin.ResultKt.createFailure(e);
        }
        if (!(decoded instanceof Failure)) {
            envelope = (CodeEnvelope) decoded;
        }
        String code = envelope != null ? envelope.code : null;
        // Example: a 429 whose body has no code becomes "rate_limited", and a 500 with an HTML
        // body becomes "unknown".
        if (code == null) {
            code = (statusCode == 429) ? "rate_limited" : "unknown";
        }
        String message = ErrorMessages.errorMessage(code, retryAfter, envelope);
        // The header value wins over the envelope. Retry-After "30" gives 30 even if the envelope
        // says 60.
        if (retryAfter != null) {
            retryAfterFallback = retryAfter;
        } else if (envelope != null) {
            retryAfterFallback = envelope.retryAfter;
        } else {
            retryAfterFallback = null;
        }
        return new ApiFailure(code, message, retryAfterFallback);
    }

    /**
     * Executes [request] and parses the response. A failure after a 2xx
     * status yields `GENERIC_ERROR`; any other failure yields `NETWORK_ERROR`.
     */
    public final ApiResult execute(
            final Request request,
            final boolean longRunning,
            final Mapper parse
    ) {
        // Stays 0 until a response arrives, so connection errors fall to NETWORK_ERROR. Errors while
        // reading the body or parsing it also land in the catch.
        int statusCode = 0;
        try {
            OkHttpClient transport = longRunning ? longTimeoutClient : client;
            // try-with-resources closes the response even when reading or parsing throws.
            try (Response response = transport.newCall(request).execute()) {
                statusCode = response.code();
                String rawBody;
                ResponseBody body = response.body();
                if (body == null) {
                    rawBody = "";
                } else {
                    rawBody = body.string();
                }
                // toIntOrNull returns null for the HTTP-date form of Retry-After, so the
                // envelope's retryAfter is used then.
                String retryAfter = response.header("Retry-After");
                return parseResponse(statusCode, rawBody, parse, retryAfter != null ? StringsKt.toIntOrNull(retryAfter) : null);
            }
        } catch (Exception e) {
            // A 2xx status here means the body read or the Mapper threw. An exception while
            // mapping a non-2xx response also yields NETWORK_ERROR, because only 2xx statuses are
            // treated separately. Errors, as opposed to Exceptions, are not caught.
            if (200 <= statusCode && statusCode < 300) {
                return ApiStatus.GENERIC_ERROR;
            }
            return ApiStatus.NETWORK_ERROR;
        }
    }

    /**
     * Builds a JSON request that carries device-signature headers and no bearer token. It does not
     * execute the request; the caller passes it to execute.
     */
    public final Request buildSignedRequest(String method, String path, String insertedJson, UploadHeaders signed) {
        Pair[] entries = new Pair[]{
                new Pair("X-Device-Id", signed.deviceId),
                new Pair("X-Nonce", signed.nonce),
                new Pair("X-Captured-At", signed.capturedAt),
                new Pair("X-Signature", signed.signature),
                new Pair("X-Signed-At", String.valueOf(signed.signedAt))
        };
        // Sized for the five entries, and a LinkedHashMap keeps them in the order listed, which is
        // the order newRequest adds them.
        LinkedHashMap deviceHeaders = new LinkedHashMap(MapsKt.mapCapacity(5));
        MapsKt.putAll(deviceHeaders, entries);
        return buildTextRequest(method, path, insertedJson, null, jsonMediaType, deviceHeaders);
    }

    public final ApiResult fetchChannel(String sessionToken) {
        Intrinsics.checkNotNullParameter(sessionToken, "sessionToken");
        // The empty body string is dropped by newRequest because the method is GET.
        return request(this, "GET", "/tenant/channel", "", sessionToken, null, new SecondaryResponseMapper(this, 9), 112);
    }

    public final ApiResult fetchSetupReadiness(String sessionToken) {
        Intrinsics.checkNotNullParameter(sessionToken, "sessionToken");
        return request(this, "GET", "/tenant/setup/readiness", "", sessionToken, null, new SecondaryResponseMapper(this, 8), 112);
    }

    public final ApiResult fetchProfile(String sessionToken) {
        Intrinsics.checkNotNullParameter(sessionToken, "sessionToken");
        return request(this, "GET", "/tenant/profile", "", sessionToken, null, new ResponseMapper(this, 18), 112);
    }

    public final ApiResult fetchReports(String token, ReportPeriod period) {
        Intrinsics.checkNotNullParameter(period, "period");
        // The period's wireValue is appended as it is, without Uri.encode.
        return request(this, "GET", "/tenant/reports/summary?period=".concat(period.wireValue), "", token, null, new ResponseMapper(this, 13), 112);
    }

    public final ApiResult fetchPackages(String token, String status) {
        // A null status sends the bare path. Uri.encode percent-encodes the value, so "in transit"
        // becomes "?status=in%20transit".
        String query = status != null ? "?status=" + Uri.encode(status) : "";
        return request(this, "GET", "/tenant/packages".concat(query), "", token, null, new SecondaryResponseMapper(this, 12), 112);
    }

    public final ApiResult markNotificationsRead(String token, MarkNotificationsReadRequest payload) {
        String jsonBody = json.encodeToString(MarkNotificationsReadRequest.Companion.serializer(), payload);
        return request(this, "POST", "/tenant/notifications/read", jsonBody, token, null, new ResponseMapper(this, 22), 112);
    }

    public final ApiResult updateChannel(String token, ChannelKind kind, PortalLoginMode loginMode) {
        // A null login mode sends a null portal_login_mode.
        String label = loginMode != null ? loginMode.wireValue : null;
        UpdateChannelRequest request = new UpdateChannelRequest(kind.wireValue, label);
        String jsonBody = json.encodeToString(UpdateChannelRequest.Companion.serializer(), request);
        return request(this, "PUT", "/tenant/channel", jsonBody, token, null, new ResponseMapper(this, 21), 112);
    }

    public final ApiResult refreshSession(String sessionToken) {
        Intrinsics.checkNotNullParameter(sessionToken, "sessionToken");
        // Sends a POST with a zero-length body that still carries the JSON content type.
        return request(this, "POST", "/auth/session/refresh", "", sessionToken, null, new ResponseMapper(this, 9), 112);
    }

    public final ApiResult updateCreditAccount(String token, String phone, CreditAccountRequest payload) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        // Encoding keeps the phone number inside one path segment. For example, "+100 200" becomes
        // "%2B100%20200".
        String encodedPhone = Uri.encode(phone);
        StringBuilder sb = new StringBuilder("/tenant/customers/");
        sb.append(encodedPhone);
        sb.append("/credit-account");
        String path = sb.toString();
        String jsonBody = json.encodeToString(CreditAccountRequest.Companion.serializer(), payload);
        return request(this, "PUT", path, jsonBody, token, null, new SecondaryResponseMapper(this, 4), 112);
    }

    static {
        // the base URL's host must stay the pinned host
        try {
            // Compares the host of the fixed default URL with the pinned host. The URI constructor
            // declares URISyntaxException, which is why the catch below is there.
            if (!Intrinsics.areEqual(new URI("https://api.backend.example/").getHost(), "api.backend.example")) {
                throw new IllegalArgumentException("SERVER_BASE_URL (https://api.backend.example/) \u064a\u062c\u0628 \u0623\u0646 \u064a\u0628\u0642\u0649 \u0645\u062a\u0637\u0627\u0628\u0642\u064b\u0627 \u0645\u0639 STAGING_HOST \u0627\u0644\u0645\u062b\u0628\u0651\u062a (api.backend.example) \u0643\u064a \u064a\u0628\u0642\u0649 cert pinning \u0645\u0641\u0639\u0651\u0644\u064b\u0627");
            }
            // Anchored at both ends. The third group must start with 4 and the fourth with 8, 9, a
            // or b, in either case.
            uuidPattern = new Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-4[0-9a-fA-F]{3}-[89abAB][0-9a-fA-F]{3}-[0-9a-fA-F]{12}$");
        } catch (URISyntaxException e) {
            // Rethrows the checked exception unchanged, so class initialization fails with it.
            throw sneakyThrow(e);
        }
    }

    /** The production host; the certificate pins belong to it. */
    public static final String PINNED_HOST = "api.backend.example";

    /**
     * The server address: the SERVER_BASE_URL setting (a system property), by default the production
     * URL. Its host must match the STAGING_HOST setting, by default the pinned production host.
     */
    static String serverBaseUrl() {
        // Both settings are JVM system properties that fall back to the production values when
        // unset.
        String url = System.getProperty("SERVER_BASE_URL", "https://api.backend.example/");
        String host = System.getProperty("STAGING_HOST", PINNED_HOST);
        // A URL without a host, such as "api.backend.example" with no scheme, gives a null host
        // and fails this check. URI.create throws IllegalArgumentException on malformed input, and
        // because the constructor calls this method, construction fails too.
        if (!host.equals(URI.create(url).getHost())) {
            throw new IllegalArgumentException("SERVER_BASE_URL (" + url + ") \u064a\u062c\u0628 \u0623\u0646 \u064a\u0628\u0642\u0649 \u0645\u062a\u0637\u0627\u0628\u0642\u064b\u0627 \u0645\u0639 STAGING_HOST (" + host + ")");
        }
        return url;
    }

    /** Rethrows [thrown] unchanged without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception escapes undeclared. The
        // RuntimeException return type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }

}
