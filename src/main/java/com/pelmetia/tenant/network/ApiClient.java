package com.pelmetia.tenant.network;

import B1.h_2;

import H1.BufferedSource;

import I0.Failure;
import I0.g;

import J0.i_2;
import J0.o_2;
import J0.s_2;
import J0.x_2;

import U0.l_2;

import V0.Intrinsics;
import V0.j_2;

import a1.Charsets;
import a1.m_2;

import android.net.Uri;

import com.pelmetia.tenant.core.CodeEnvelope;
import com.pelmetia.tenant.core.UpdateChannelRequest;
import com.pelmetia.tenant.customers.CreditAccountRequest;
import com.pelmetia.tenant.notifications.MarkNotificationsReadRequest;

import config.JsonConfigurator;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import kotlinx.serialization.KSerializer;

import app.session.ErrorMessages;

import app.session2.ChannelKind;
import model.ChannelPatch;
import app.session2.RequestToken;
import app.session2.UploadHeaders;

import p0.y_2;

import r1.c_2;
import r1.p_2;

import app.result.ApiProgress;
import app.result.ApiResult;
import app.result.ResponseMapper;
import app.result.SecondaryResponseMapper;
import app.result.ValidationCompanion;
import app.result.ValidationInvalid;

import app.security.MediaType;
import app.security.ResponseBody;
import app.security.d_2;
import app.security.f_2;
import app.security.q_2;
import app.security.r_2;
import app.security.u_2;

import v1.b_2;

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

    public final String baseUrl;

    public final MediaType jsonMediaType;

    public final MediaType csvMediaType;

    public final MediaType pdfMediaType;

    /** Matches a version-4 UUID. */
    public static final j_2 uuidPattern;

    public final p_2 json;

    /** Default transport (15s / 20s timeouts). */
    public final r_2 client;

    /** Long-timeout transport (120s / 180s timeouts). */
    public final r_2 longTimeoutClient;

    public static final ValidationCompanion Companion = new ValidationCompanion();

    /**
     * Builds a text request and executes it. Bit 16 of [flags] selects
     * the JSON media type, bit 32 selects the default-timeout client.
     */
    public static ApiResult callApi(
            final ApiClient $this,
            final String method,
            final String path,
            final String bodyText,
            final String token,
            final MediaType contentType,
            final l_2 parse,
            final int flags
    ) {
        final l_2 parseBody = parse;
        // All call sites pass 112 (64 + 32 + 16), so bit 16 is set and the JSON type replaces the
        // null contentType.
        final MediaType type = ((flags & 16) != 0) ? $this.jsonMediaType : contentType;
        // Bit 32 set means longRunning is false; with 112 every call uses the 15s/20s client.
        final boolean longRunning = (flags & 32) == 0;
        final Map headers = s_2.d;
        final h_2 sendable = $this.buildTextRequest(method, path, bodyText, token, type, headers);
        return $this.execute(sendable, longRunning, parseBody);
    }

    /** Returns null when [id] is a version-4 UUID, else a `bad_id` failure. */
    public static ValidationInvalid validateId(String id) {
        if (ApiClient.uuidPattern.b(id)) return null;
        return new ValidationInvalid("bad_id", ErrorMessages.errorMessage("bad_id", null, null), null);
    }

    public ApiClient() {
        // trims trailing '/' from the base URL
        CharSequence trimmed;
        // Scans back from the end while the char is '/'. The 28-char literal ends in one '/', so
        // baseUrl becomes its first 27 chars. A string of only slashes yields "".
        int index = "https://api.backend.example/".length();
        while (true) {
            if (index <= 0) {
                trimmed = "";
                break;
            }
            char c = "https://api.backend.example/".charAt(index - 1);
            char[] trimChars = new char[]{'/'};
            boolean containsChar = false;
            int matchIndex = 0;
            while (true) {
                // One trim char, so matchIndex is 0 on a match and -1 otherwise.
                if (matchIndex >= 1) {
                    matchIndex = -1;
                    break;
                } else if (c == trimChars[matchIndex]) {
                    break;
                } else {
                    matchIndex++;
                }
            }
            if (matchIndex >= 0) {
                containsChar = true;
            }
            if (!containsChar) {
                trimmed = "https://api.backend.example/".subSequence(0, index);
                break;
            }
            index--;
        }
        // Paths are appended directly, so each must start with '/'.
        baseUrl = trimmed.toString();

        jsonMediaType = a.a_2.m("application/json");
        csvMediaType = a.a_2.m("text/csv; charset=utf-8");
        pdfMediaType = a.a_2.m("application/pdf");
        json = a.a_2.b(new JsonConfigurator(11));

        q_2 builder = new q_2();
        ArrayList pins = new ArrayList<>();
        for (String pin : new String[]{"sha256/Qly/OI1rIZYJWGEW7xYXEtkAhETbP1PYHE9AsRU9lJ4="}) {
            pins.add(new d_2(pin));
        }
        String[] extraPins = {"sha256/s/tdAOmUzd8syaTuqfgGvFcn6DzA5Cmb+Vby1ST+U3Y="};
        for (String pin : extraPins) {
            pins.add(new d_2(pin));
        }
        f_2 pinner = new f_2(i_2.Z(pins), null);
        if (!pinner.equals(builder.t)) {
            builder.A = null; // a new pinner resets the builder's cached state
        }
        builder.t = pinner;
        Intrinsics.e(TimeUnit.SECONDS, "unit");
        builder.w = b_2.b(15L);
        builder.x = b_2.b(20L);
        client = new r_2(builder);

        // copies the default client's configuration, pinning included
        q_2 longBuilder = new q_2();
        longBuilder.a = client.d;
        longBuilder.b = client.e;
        o_2.J(longBuilder.c, client.f);
        o_2.J(longBuilder.d, client.g_2);
        longBuilder.e = client.h;
        longBuilder.f = client.i;
        longBuilder.g_2 = client.j;
        longBuilder.h = client.k;
        longBuilder.i = client.l;
        longBuilder.j = client.m;
        longBuilder.k = client.n;
        longBuilder.l = client.o;
        longBuilder.m = client.p;
        longBuilder.n = client.q;
        longBuilder.o = client.r;
        longBuilder.p = client.s;
        longBuilder.q = client.t;
        longBuilder.r = client.u;
        longBuilder.s = client.v;
        longBuilder.t = client.w;
        longBuilder.u = client.x;
        longBuilder.v = client.y;
        longBuilder.w = client.z;
        longBuilder.x = client.A;
        longBuilder.y = client.B;
        longBuilder.z = client.C;
        longBuilder.A = client.D;
        // These overrides must follow the copy, which has just written the default client's values
        // into y and v.
        longBuilder.y = b_2.b(120L);
        longBuilder.v = b_2.b(180L);
        longTimeoutClient = new r_2(longBuilder);
    }

    /**
     * Builds a request against [baseUrl] with the bearer token and the
     * extra headers; GET requests carry no body.
     */
    public final h_2 buildRequest(
            final String method,
            final String path,
            final M.l_2 body,
            final String token,
            final Map headers
    ) {
        y_2 requestBuilder = new y_2();
        requestBuilder.d(baseUrl + path);
        // A null token sends no Authorization header; signed requests rely on this.
        if (token != null) {
            requestBuilder.b("Authorization", "Bearer " + token);
        }
        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
            requestBuilder.b((String) entry.getKey(), (String) entry.getValue());
        }
        // GET drops the body even when one is built, so the "" bodies from the fetch methods are
        // never sent.
        if (method.equals("GET")) {
            requestBuilder.c("GET", null);
        } else {
            requestBuilder.c(method, body);
        }
        return requestBuilder.a();
    }

    /** Encodes the text body, adding `charset=utf-8` to a media type without a charset. */
    public final h_2 buildTextRequest(
            final String method,
            final String path,
            final String bodyText,
            final String token,
            final MediaType mediaType,
            final Map headers
    ) {
        MediaType type_parsed;
        Intrinsics.e(bodyText, "<this>");
        Charset utf8 = Charsets.a;
        Charset charset = utf8;
        MediaType type = mediaType;
        if (mediaType != null) {
            Pattern typePattern = MediaType.c;
            Charset charset_parsed = mediaType.a(null);
            // A type without a charset is re-parsed with "; charset=utf-8" added, e.g.
            // "application/json" becomes "application/json; charset=utf-8". If that re-parse
            // fails, the body is sent with a null type.
            if (charset_parsed == null) {
                String type_charset = mediaType + "; charset=utf-8";
                Intrinsics.e(type_charset, "<this>");
                try {
                    type_parsed = a.a_2.m(type_charset);
                } catch (IllegalArgumentException unused) {
                    type_parsed = null;
                }
                type = type_parsed;
                charset = utf8;
            } else {
                // A declared charset is used to encode the body, so non-UTF-8 types are honored.
                charset = charset_parsed;
            }
        }
        byte[] bytes = bodyText.getBytes(charset);
        Intrinsics.d(bytes, "this as java.lang.String).getBytes(charset)");
        int length = bytes.length;
        b_2.c(bytes.length, 0, length);
        return buildRequest(method, path, new M.l_2(type, length, bytes, 3), token, headers);
    }

    /**
     * Parses a 2xx body with [parse]; any other status maps the error
     * envelope to a failure carrying the shared message.
     */
    public final ApiResult parseResponse(
            final int statusCode,
            final String rawBody,
            final l_2 parse,
            final Integer retryAfter
    ) {
        Integer retryAfterFallback;
        // Any 2xx goes straight to parse; the error envelope is never checked there.
        if (200 <= statusCode && statusCode < 300) {
            return (ApiResult) parse.f(rawBody);
        }
        CodeEnvelope envelope = null;
        Object decoded;
        // A body that is not a valid envelope becomes a Failure and is treated as no envelope.
        try {
            decoded = (CodeEnvelope) json.a(rawBody, (KSerializer) CodeEnvelope.Companion.serializer());
        } catch (Throwable e) {
            decoded = I0.a_2.b(e);
        }
        if (!(decoded instanceof Failure)) {
            envelope = (CodeEnvelope) decoded;
        }
        String code = envelope != null ? envelope.code : null;
        if (code == null) {
            // With no code from the body, 429 becomes "rate_limited" and every other status
            // "unknown", e.g. a 503 with an HTML body.
            code = (statusCode == 429) ? "rate_limited" : "unknown";
        }
        String message = ErrorMessages.errorMessage(code, retryAfter, envelope);
        // The header wins over the envelope: header 30 and envelope 60 give 30.
        if (retryAfter != null) {
            retryAfterFallback = retryAfter;
        } else if (envelope != null) {
            retryAfterFallback = envelope.retryAfter;
        } else {
            retryAfterFallback = null;
        }
        return new ValidationInvalid(code, message, retryAfterFallback);
    }

    /**
     * Executes [request] and parses the response. A failure after a 2xx
     * status yields `Loading`; any other failure yields `Cancelled`.
     */
    public final ApiResult execute(
            final h_2 request,
            final boolean longRunning,
            final l_2 parse
    ) {
        // Stays 0 until a response arrives, so connection errors fall to Cancelled. Errors while
        // reading the body or parsing it also land in the catch.
        int statusCode = 0;
        try {
            r_2 transport = longRunning ? longTimeoutClient : client;
            try (u_2 response = new y1.i_2(transport, request).c()) {
                statusCode = response.g_2;
                String rawBody;
                ResponseBody body = response.j;
                if (body == null) {
                    rawBody = "";
                } else {
                    try (BufferedSource source = body.e()) {
                        MediaType contentType = body.b();
                        Charset charset;
                        // Without a declared charset the body is read as UTF-8.
                        if (contentType == null || (charset = contentType.a(Charsets.a)) == null) {
                            charset = Charsets.a;
                        }
                        rawBody = source.q(b_2.s(source, charset));
                    }
                }
                String retryAfter = u_2.a("Retry-After", response);
                return parseResponse(statusCode, rawBody, parse, retryAfter != null ? m_2.I(retryAfter) : null);
            }
        } catch (Exception e) {
            if (200 <= statusCode && statusCode < 300) {
                return ApiProgress.Loading;
            }
            return ApiProgress.Cancelled;
        }
    }

    /**
     * Sent without a bearer token; authentication rests on the five device headers.
     */
    public final h_2 buildSignedRequest(String method, String path, String insertedJson, UploadHeaders signed) {
        g[] entries = new g[]{
                new g("X-Device-Id", signed.deviceId),
                new g("X-Nonce", signed.nonce),
                new g("X-Captured-At", signed.capturedAt),
                new g("X-Signature", signed.signature),
                new g("X-Signed-At", String.valueOf(signed.signedAt))
        };
        // LinkedHashMap keeps the headers in the listed order.
        LinkedHashMap deviceHeaders = new LinkedHashMap(x_2.J(5));
        x_2.M(entries, deviceHeaders);
        return buildTextRequest(method, path, insertedJson, null, jsonMediaType, deviceHeaders);
    }

    public final ApiResult fetchChannel(String sessionToken) {
        Intrinsics.e(sessionToken, "sessionToken");
        return callApi(this, "GET", "/tenant/channel", "", sessionToken, null, new SecondaryResponseMapper(this, 9), 112);
    }

    public final ApiResult fetchSetupReadiness(String sessionToken) {
        Intrinsics.e(sessionToken, "sessionToken");
        return callApi(this, "GET", "/tenant/setup/readiness", "", sessionToken, null, new SecondaryResponseMapper(this, 8), 112);
    }

    public final ApiResult fetchReportSummary(String token, RequestToken period) {
        Intrinsics.e(period, "period");
        return callApi(this, "GET", "/tenant/reports/summary?period=".concat(period.wireValue), "", token, null, new ResponseMapper(this, 13), 112);
    }

    public final ApiResult fetchPackages(String token, String status) {
        // A null status omits the query; a given status is URL-encoded.
        String query = status != null ? "?status=" + Uri.encode(status) : "";
        return callApi(this, "GET", "/tenant/packages".concat(query), "", token, null, new SecondaryResponseMapper(this, 12), 112);
    }

    public final ApiResult markNotificationsRead(String token, MarkNotificationsReadRequest payload) {
        String jsonBody;
        KSerializer serializer = (KSerializer) MarkNotificationsReadRequest.Companion.serializer();
        jsonBody = json.b(serializer, payload);
        return callApi(this, "POST", "/tenant/notifications/read", jsonBody, token, null, new ResponseMapper(this, 22), 112);
    }

    public final ApiResult updateChannel(String token, ChannelKind kind, ChannelPatch patch) {
        // A null patch sends a null label.
        String label = patch != null ? patch.wireValue : null;
        String kindValue = kind.wireValue;
        UpdateChannelRequest request = new UpdateChannelRequest(kindValue, label);
        String jsonBody;
        c_2 jsonFormat = json;
        KSerializer serializer = (KSerializer) UpdateChannelRequest.Companion.serializer();
        jsonBody = jsonFormat.b(serializer, request);
        return callApi(this, "PUT", "/tenant/channel", jsonBody, token, null, new ResponseMapper(this, 21), 112);
    }

    public final ApiResult refreshSession(String sessionToken) {
        Intrinsics.e(sessionToken, "sessionToken");
        return callApi(this, "POST", "/auth/session/refresh", "", sessionToken, null, new ResponseMapper(this, 9), 112);
    }

    public final ApiResult updateCreditAccount(String token, String phone, CreditAccountRequest payload) {
        String jsonBody;
        Intrinsics.e(phone, "phone");
        // The phone is percent-encoded, so characters such as '+' or '/' cannot alter the path.
        String encodedPhone = Uri.encode(phone);
        StringBuilder sb = new StringBuilder("/tenant/customers/");
        sb.append(encodedPhone);
        sb.append("/credit-account");
        String path = sb.toString();
        KSerializer serializer = (KSerializer) CreditAccountRequest.Companion.serializer();
        jsonBody = json.b(serializer, payload);
        return callApi(this, "PUT", path, jsonBody, token, null, new SecondaryResponseMapper(this, 4), 112);
    }

    static {
        // the base URL's host must stay the pinned host
        try {
            // Class initialization fails if the base URL's host differs from the pinned host, so
            // no client can be built.
            if (!Intrinsics.a(new URI("https://api.backend.example/").getHost(), "api.backend.example")) {
                throw new IllegalArgumentException("SERVER_BASE_URL (https://api.backend.example/) \u064a\u062c\u0628 \u0623\u0646 \u064a\u0628\u0642\u0649 \u0645\u062a\u0637\u0627\u0628\u0642\u064b\u0627 \u0645\u0639 STAGING_HOST \u0627\u0644\u0645\u062b\u0628\u0651\u062a (api.backend.example) \u0643\u064a \u064a\u0628\u0642\u0649 cert pinning \u0645\u0641\u0639\u0651\u0644\u064b\u0627");
            }
            // Accepts only version 4: the third group must start with '4' and the fourth with 8,
            // 9, a or b in either case.
            uuidPattern = new j_2("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-4[0-9a-fA-F]{3}-[89abAB][0-9a-fA-F]{3}-[0-9a-fA-F]{12}$");
        } catch (URISyntaxException e) {
            // Converts the checked URISyntaxException into a class initialization failure.
            throw sneakyThrow(e);
        }
    }

    /** Rethrows [thrown] unchanged without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original exception is thrown as is, without a
        // ClassCastException.
        throw (T) thrown;
    }

}
