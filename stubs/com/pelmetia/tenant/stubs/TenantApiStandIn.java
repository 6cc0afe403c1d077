// Stand-in for the tenant API server, which cannot be had here: a small working replacement that
// runs in-process on 127.0.0.1 (okhttp3 MockWebServer + a Dispatcher) and keeps its state in
// memory. It serves every path the app calls, with the bodies and reply shapes of the app's DTOs,
// and computes each reply from the request and the stored state.
//
// Use:  TenantApiStandIn server = TenantApiStandIn.start();
//       String baseUrl = server.baseUrl();            // "http://127.0.0.1:PORT/"
//       ... POST /auth/otp/request, then server.lastCodeFor(phone) gives the code ...
//       server.shutdown();
//
// Paths not written in the app's code:
//   GET  /tenant/notifications
//   GET  /tenant/profile
//   GET  /tenant/customers/{phone}/purchases
//   GET  /tenant/customers/{phone}/credit-account
//   GET  /tenant/topup/catalog, POST /tenant/topup/attempts, GET /tenant/topup/attempts/{id}
//   GET  /tenant/cards/summary
//   GET  /tenant/portal/setup                     (chosen here for PortalSetupResponse)
// Report periods are "today", "week", "month" (wire strings not in the code).
package com.pelmetia.tenant.stubs;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.pelmetia.tenant.stubs.TenantState.obj;

public final class TenantApiStandIn {

    private static final Pattern UUID_V4 =
            Pattern.compile("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-4[0-9a-fA-F]{3}-[89abAB][0-9a-fA-F]{3}-[0-9a-fA-F]{12}$");
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9]{7,15}$");
    private static final Pattern POS = Pattern.compile("^[0-9A-Za-z#@]{4,32}$");
    private static final Pattern PIN = Pattern.compile("^[0-9A-Za-z]{4,32}$");
    private static final Pattern BOT_TOKEN = Pattern.compile("^([0-9]{5,}):[A-Za-z0-9_-]{30,}$");
    private static final Pattern PDF_TEXT = Pattern.compile("\\(([^()\\\\]*)\\)\\s*Tj");
    private static final Set<String> WALLET_KINDS = Set.of("jib", "jawali", "cash", "mfloos", "shilling");
    private static final Set<String> ACCOUNT_KINDS = Set.of("pos", "subscriber");
    private static final int MAX_OTP_TRIES = 5;
    private static final int MAX_ROWS = 5000;
    private static final int MAX_LISTED = 50;

    private final MockWebServer server = new MockWebServer();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, TenantState> tenants = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> botOwners = new HashMap<>();
    private final List<JSONObject> ownerWallets = new ArrayList<>();
    private final Map<String, JSONObject> topupPackages = new LinkedHashMap<>();

    private final int otpLifetimeSeconds = 300;
    private final int otpCooldownSeconds = 60;
    private final int sessionLifetimeSeconds = 3600;
    private int refreshWindowSeconds = 30 * 24 * 3600;
    private final int commissionPercent = 0;

    private static final class Otp {
        String code;
        long issuedAt;
        long expiresAt;
        int wrongTries;
    }

    private static final class Session {
        String phone;
        long expiresAt;
        long refreshUntil;
    }

    /** An error reply: HTTP status plus the CodeEnvelope {code, retry_after?, message?}. */
    private static final class Refusal extends RuntimeException {
        final int status;
        final String code;
        final Integer retryAfter;

        Refusal(int status, String code, String message, Integer retryAfter) {
            super(message);
            this.status = status;
            this.code = code;
            this.retryAfter = retryAfter;
        }

        Refusal(int status, String code, String message) {
            this(status, code, message, null);
        }
    }

    private TenantApiStandIn() {
        // The platform owner's top-up catalogue: server configuration, the same for every tenant.
        ownerWallets.add(obj("id", TenantState.uuid(), "kind", "jib", "account_kind", "pos",
                "pos_number", "700100200", "display_name", "Platform owner"));
        addTopupPackage("Monthly", 3000);
        addTopupPackage("Yearly", 30000);
    }

    // ---- public API for tests ----

    /** Starts a fresh server with empty state on 127.0.0.1 and a free port. */
    public static TenantApiStandIn start() throws IOException {
        TenantApiStandIn s = new TenantApiStandIn();
        s.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return s.handle(request);
            }
        });
        s.server.start(InetAddress.getByName("127.0.0.1"), 0);
        return s;
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    /** "127.0.0.1", the host of baseUrl(). */
    public String host() {
        return "127.0.0.1";
    }

    /** The underlying server, e.g. for takeRequest() or getRequestCount(). */
    public MockWebServer mockWebServer() {
        return server;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** The code last sent "by SMS" to this phone and still waiting to be verified, or null. */
    public synchronized String lastCodeFor(String phone) {
        Otp otp = otps.get(phone);
        return otp == null ? null : otp.code;
    }

    /** Signs a phone in without the OTP round trip, as a successful verify would; returns the session token. */
    public synchronized String signIn(String phone) {
        return newSession(phone);
    }

    /** Makes this token expired now: authenticated calls give 401 session_invalid; it can still be refreshed. */
    public synchronized void expireToken(String token) {
        Session s = sessions.get(token);
        if (s != null) s.expiresAt = System.currentTimeMillis() - 1;
    }

    /** Adds a package to the platform's top-up catalogue; returns its id. */
    private synchronized String addTopupPackage(String name, int priceHalalas) {
        String id = TenantState.uuid();
        topupPackages.put(id, obj("id", id, "name", name, "price_halalas", priceHalalas,
                "price_display", TenantState.riyals(priceHalalas) + " SAR"));
        return id;
    }

    /**
     * Records a sale made outside the app (a customer buying through the bot or the portal):
     * takes one unused card of the package and returns its pin. Same rules as a manual sale.
     */
    public synchronized String recordSale(String tenantPhone, String packageId, String customerPhone,
                                          String source, String walletKind) {
        TenantState t = tenants.computeIfAbsent(tenantPhone, TenantState::new);
        return sell(t, plan(t, packageId), customerPhone, source, walletKind).cardPin;
    }

    /** Marks a top-up attempt as credited by the platform owner (as the owner's back office would). */
    public synchronized void creditTopupAttempt(String attemptId) {
        for (TenantState t : tenants.values()) {
            TenantState.Attempt a = t.attempts.get(attemptId);
            if (a != null && "pending".equals(a.state)) {
                a.state = "credited";
                t.notify("subscription_renewed", "Subscription renewed", a.packageName, null, null);
            }
        }
    }

    // ---- dispatch ----

    private synchronized MockResponse handle(RecordedRequest rq) {
        try {
            HttpUrl url = rq.getRequestUrl();
            List<String> seg = new ArrayList<>(url.pathSegments());
            String var = null;
            // The variable segment: /tenant/{wallets|packages|customers}/{x}/..., /tenant/topup/attempts/{x}
            int vi = seg.size() > 2 && List.of("wallets", "packages", "customers").contains(seg.get(1))
                    && !"manual-sale".equals(seg.get(2)) ? 2
                    : seg.size() > 3 && "topup".equals(seg.get(1)) && "attempts".equals(seg.get(2)) ? 3 : -1;
            if (vi > 0) {
                var = seg.get(vi);
                seg.set(vi, "{}");
            }
            String route = rq.getMethod() + " /" + String.join("/", seg);
            byte[] body = rq.getBody().readByteArray();
            switch (route) {
                case "POST /auth/otp/request": return ok(requestOtp(json(body)));
                case "POST /auth/otp/verify": return ok(verifyOtp(json(body)));
                case "POST /auth/session/refresh": return ok(refresh(bearer(rq)));
                case "POST /auth/session/logout": logout(bearer(rq)); return new MockResponse().setResponseCode(204);
                default: break;
            }
            if (seg.isEmpty() || !"tenant".equals(seg.get(0))) throw notFound();
            TenantState t = tenant(rq);
            switch (route) {
                case "GET /tenant/profile": return ok(obj("network_name", t.networkName));
                case "PUT /tenant/profile": return ok(updateProfile(t, json(body)));
                case "GET /tenant/channel": return ok(t.channelJson());
                case "PUT /tenant/channel": return ok(updateChannel(t, json(body)));
                case "POST /tenant/channel/telegram/link": return ok(linkTelegram(t, json(body)));
                case "GET /tenant/portal/setup": return ok(portalSetup(t));
                case "GET /tenant/setup/readiness": return ok(t.readinessJson());
                case "GET /tenant/packages": return ok(listPlans(t, url.queryParameter("status")));
                case "POST /tenant/packages": return created(createPlan(t, json(body)));
                case "GET /tenant/packages/{}": return ok(plan(t, var).json());
                case "PATCH /tenant/packages/{}": return ok(updatePlan(t, plan(t, var), json(body)));
                case "POST /tenant/packages/{}/archive": return ok(archivePlan(t, plan(t, var)));
                case "GET /tenant/cards/summary": return ok(t.cardsSummary());
                case "POST /tenant/cards/upload": return ok(uploadCards(t, rq, url.queryParameter("package_id"), body));
                case "GET /tenant/wallets": return ok(listWallets(t));
                case "POST /tenant/wallets": return created(createWallet(t, json(body)));
                case "GET /tenant/wallets/{}": return ok(wallet(t, var).json());
                case "PATCH /tenant/wallets/{}": return ok(updateWallet(t, wallet(t, var), json(body)));
                case "POST /tenant/wallets/{}/enable": return ok(toggleWallet(wallet(t, var), true));
                case "POST /tenant/wallets/{}/disable": return ok(toggleWallet(wallet(t, var), false));
                case "GET /tenant/customers/{}/purchases": return ok(purchases(t, var));
                case "GET /tenant/customers/{}/credit-account": return ok(creditAccount(t, var));
                case "PUT /tenant/customers/{}/credit-account": return ok(updateCredit(t, var, json(body)));
                case "POST /tenant/customers/manual-sale": return ok(manualSale(t, json(body)));
                case "GET /tenant/topup/catalog": return ok(topupCatalog());
                case "POST /tenant/topup/attempts": return created(createAttempt(t, json(body)));
                case "GET /tenant/topup/attempts/{}": return ok(attempt(t, var).json());
                case "GET /tenant/balance/transactions": return ok(transactions(t));
                case "GET /tenant/notifications": return ok(notifications(t));
                case "POST /tenant/notifications/read": return ok(markRead(t, json(body)));
                case "GET /tenant/reports/summary": return ok(reportSummary(t, url.queryParameter("period")));
                case "GET /tenant/reports/export": return exportReport(t, url.queryParameter("period"));
                default: throw notFound();
            }
        } catch (Refusal r) {
            MockResponse resp = reply(r.status, obj("code", r.code, "retry_after", r.retryAfter, "message", r.getMessage()));
            return r.retryAfter == null ? resp : resp.setHeader("Retry-After", r.retryAfter);
        }
    }

    // ---- auth ----

    private JSONObject requestOtp(JSONObject in) {
        String phone = phone(in);
        long now = System.currentTimeMillis();
        Otp old = otps.get(phone);
        if (old != null && now < old.issuedAt + otpCooldownSeconds * 1000L) {
            int wait = (int) ((old.issuedAt + otpCooldownSeconds * 1000L - now + 999) / 1000);
            throw new Refusal(429, "cooldown", "retry after " + wait + "s", wait);
        }
        Otp otp = new Otp();
        otp.code = String.format("%06d", random.nextInt(1_000_000));
        otp.issuedAt = now;
        otp.expiresAt = now + otpLifetimeSeconds * 1000L;
        otps.put(phone, otp);
        // A real server sends this by SMS.
        System.out.println("[tenant API stand-in] OTP for " + phone + ": " + otp.code);
        return obj("expires_in", otpLifetimeSeconds, "broadcast_id", TenantState.uuid());
    }

    private JSONObject verifyOtp(JSONObject in) {
        String phone = phone(in);
        String code = str(in, "code");
        Otp otp = otps.get(phone);
        if (otp == null || System.currentTimeMillis() > otp.expiresAt) {
            otps.remove(phone);
            throw new Refusal(400, "invalid_or_expired", "no valid code for this phone");
        }
        if (!otp.code.equals(code)) {
            if (++otp.wrongTries >= MAX_OTP_TRIES) otps.remove(phone);
            throw new Refusal(400, "invalid_or_expired", "wrong code");
        }
        otps.remove(phone);
        return sessionJson(newSession(phone));
    }

    /** Issues a new session for the phone and returns its random token. */
    private String newSession(String phone) {
        tenants.computeIfAbsent(phone, TenantState::new);
        byte[] raw = new byte[32];
        random.nextBytes(raw);
        StringBuilder token = new StringBuilder();
        for (byte b : raw) token.append(String.format("%02x", b));
        Session s = new Session();
        s.phone = phone;
        long now = System.currentTimeMillis();
        s.expiresAt = now + sessionLifetimeSeconds * 1000L;
        s.refreshUntil = now + refreshWindowSeconds * 1000L;
        sessions.put(token.toString(), s);
        return token.toString();
    }

    private JSONObject sessionJson(String token) {
        return obj("session_token", token, "expires_in", sessionLifetimeSeconds);
    }

    private static String bearer(RecordedRequest rq) {
        String h = rq.getHeader("Authorization");
        return h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : null;
    }

    /** Refresh takes a token that was issued and not logged out, even if expired; the old token ends. */
    private JSONObject refresh(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null || System.currentTimeMillis() > s.refreshUntil) throw sessionInvalid();
        sessions.remove(token);
        return sessionJson(newSession(s.phone));
    }

    private void logout(String token) {
        if (token == null || sessions.remove(token) == null) throw sessionInvalid();
    }

    private TenantState tenant(RecordedRequest rq) {
        String token = bearer(rq);
        Session s = token == null ? null : sessions.get(token);
        if (s == null || System.currentTimeMillis() > s.expiresAt) throw sessionInvalid();
        return tenants.computeIfAbsent(s.phone, TenantState::new);
    }

    // ---- profile, channel, readiness ----

    private JSONObject updateProfile(TenantState t, JSONObject in) {
        String name = str(in, "network_name").trim();
        if (name.isEmpty()) throw invalid("network_name is empty");
        if (name.codePointCount(0, name.length()) > 80) throw invalid("network_name is longer than 80");
        t.networkName = name;
        return obj("network_name", name);
    }

    private JSONObject updateChannel(TenantState t, JSONObject in) {
        String kind = str(in, "kind");
        if (!kind.equals("telegram") && !kind.equals("portal")) throw invalid("kind must be telegram or portal");
        t.channelKind = kind;
        String mode = optStr(in, "portal_login_mode");
        if (mode != null) t.portalLoginMode = mode;
        return t.channelJson();
    }

    private JSONObject linkTelegram(TenantState t, JSONObject in) {
        String token = str(in, "bot_token");
        if (!"telegram".equals(t.channelKind)) throw new Refusal(409, "channel_not_telegram", "channel is " + t.channelKind);
        Matcher m = BOT_TOKEN.matcher(token.trim());
        if (!m.matches()) throw new Refusal(422, "bot_unreachable", "the bot did not answer to this token");
        String owner = botOwners.get(m.group(1));
        if (owner != null && !owner.equals(t.phone)) throw new Refusal(409, "bot_already_linked", "bot belongs to another network");
        if (t.botId != null) botOwners.remove(t.botId);
        botOwners.put(m.group(1), t.phone);
        t.botId = m.group(1);
        t.botUsername = "bot" + t.botId + "_bot";
        return obj("linked", true, "bot_username", t.botUsername);
    }

    private JSONObject portalSetup(TenantState t) {
        String src = baseUrl() + "portal/" + t.id + ".js";
        return obj("portal_login_mode", t.portalLoginMode,
                "widget_snippet", "<script src=\"" + src + "\" data-mode=\"" + t.portalLoginMode + "\"></script>",
                "terminal_command", "/tool fetch url=\"" + baseUrl() + "portal/" + t.id + "/login.html\" dst-path=hotspot/login.html");
    }

    // ---- packages and cards ----

    private TenantState.Plan plan(TenantState t, String id) {
        checkId(id);
        TenantState.Plan p = t.plans.get(id);
        if (p == null) throw notFound();
        return p;
    }

    private JSONArray listPlans(TenantState t, String status) {
        if (status != null && !status.equals("active") && !status.equals("archived")) throw invalid("status must be active or archived");
        JSONArray out = new JSONArray();
        for (TenantState.Plan p : t.plans.values()) if (status == null || status.equals(p.status)) out.put(p.json());
        return out;
    }

    private void checkDuplicate(TenantState t, TenantState.Plan candidate, String exceptId) {
        for (TenantState.Plan p : t.plans.values()) {
            if (!p.id.equals(exceptId) && "active".equals(p.status) && p.label().equals(candidate.label())) {
                throw new Refusal(409, "duplicate_package", "an active package has the same terms");
            }
        }
    }

    private JSONObject createPlan(TenantState t, JSONObject in) {
        TenantState.Plan p = new TenantState.Plan();
        p.price = positive(in, "price_halalas");
        p.duration = in.isNull("duration_seconds") ? null : positive(in, "duration_seconds");
        p.data = in.isNull("data_bytes") ? null : positiveLong(in, "data_bytes");
        p.speed = in.isNull("speed_mbps") ? null : positive(in, "speed_mbps");
        p.commission = commissionPercent;
        checkDuplicate(t, p, null);
        t.plans.put(p.id, p);
        return p.json();
    }

    /** PATCH: absent keys stay; JSON null clears duration/data; changing the terms renames the package. */
    private JSONObject updatePlan(TenantState t, TenantState.Plan p, JSONObject in) {
        if ("archived".equals(p.status)) throw new Refusal(409, "package_archived", "package is archived");
        TenantState.Plan n = new TenantState.Plan();
        n.price = in.has("price_halalas") ? positive(in, "price_halalas") : p.price;
        n.speed = in.has("speed_mbps") ? (in.isNull("speed_mbps") ? null : positive(in, "speed_mbps")) : p.speed;
        n.duration = in.has("duration_seconds") ? (in.isNull("duration_seconds") ? null : positive(in, "duration_seconds")) : p.duration;
        n.data = in.has("data_bytes") ? (in.isNull("data_bytes") ? null : positiveLong(in, "data_bytes")) : p.data;
        if (!n.label().equals(p.label())) {
            if (t.unused(p.id) > 0) throw new Refusal(409, "rename_blocked_unused_cards", "package has unused cards");
            checkDuplicate(t, n, p.id);
        }
        p.price = n.price;
        p.speed = n.speed;
        p.duration = n.duration;
        p.data = n.data;
        p.updatedAt = TenantState.now();
        return p.json();
    }

    private JSONObject archivePlan(TenantState t, TenantState.Plan p) {
        if ("archived".equals(p.status)) throw new Refusal(409, "package_archived", "package is archived");
        if (t.unused(p.id) > 0) throw new Refusal(409, "package_has_unused_cards", t.unused(p.id) + " unused cards");
        p.status = "archived";
        p.updatedAt = TenantState.now();
        return p.json();
    }

    /**
     * CSV (text/csv): one card per line; with ?package_id= a line is "pin", without it "pin,package_id".
     * A first line whose first cell is "pin" is a header. PDF (application/pdf) needs ?package_id=; its
     * pins are the text strings shown with Tj in uncompressed content streams.
     */
    private JSONObject uploadCards(TenantState t, RecordedRequest rq, String packageId, byte[] body) {
        String type = String.valueOf(rq.getHeader("Content-Type"));
        TenantState.Plan target = null;
        if (packageId != null) {
            target = plan(t, packageId);
            if ("archived".equals(target.status)) throw new Refusal(409, "archived_package", "package is archived");
        }
        List<String[]> rows = new ArrayList<>();
        List<Integer> lines = new ArrayList<>();
        if (type.startsWith("application/pdf")) {
            if (target == null) throw new Refusal(422, "pdf_requires_package", "package_id is required for PDF");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            Matcher m = PDF_TEXT.matcher(text);
            while (text.startsWith("%PDF-") && m.find()) {
                if (m.group(1).trim().isEmpty()) continue;
                rows.add(new String[]{m.group(1).trim()});
                lines.add(rows.size());
            }
            if (rows.isEmpty()) throw new Refusal(422, "bad_pdf", "no extractable text");
        } else {
            String[] all = new String(body, StandardCharsets.UTF_8).split("\r?\n", -1);
            boolean first = true;
            for (int i = 0; i < all.length; i++) {
                if (all[i].trim().isEmpty()) continue;
                String[] cells = all[i].split(",", -1);
                for (int c = 0; c < cells.length; c++) cells[c] = cells[c].trim().replaceAll("^\"|\"$", "");
                boolean header = first && cells[0].equalsIgnoreCase("pin");
                first = false;
                if (header) continue;
                rows.add(cells);
                lines.add(i + 1);
            }
            if (rows.isEmpty()) throw new Refusal(400, "bad_csv", "no card rows");
        }
        if (rows.size() > MAX_ROWS) throw new Refusal(413, "too_many_rows", "more than " + MAX_ROWS + " rows");
        int inserted = 0, rejectedTotal = 0;
        JSONArray rejected = new JSONArray();
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < rows.size(); i++) {
            String[] r = rows.get(i);
            String reason = null;
            TenantState.Plan p = target;
            if (r.length != (target == null ? 2 : 1)) {
                reason = "bad_columns";
            } else if (target == null) {
                p = UUID_V4.matcher(r[1]).matches() ? t.plans.get(r[1]) : null;
                if (p == null) reason = "unknown_package";
                else if ("archived".equals(p.status)) reason = "archived_package";
            }
            if (reason == null) {
                if (!PIN.matcher(r[0]).matches()) reason = "bad_pin";
                else if (!seen.add(r[0])) reason = "duplicate_in_file";
                else if (t.pins.contains(r[0])) reason = "duplicate_in_stock";
            }
            if (reason != null) {
                if (rejectedTotal++ < 100) rejected.put(obj("line", lines.get(i), "reason", reason));
                continue;
            }
            t.pins.add(r[0]);
            t.cards.add(new TenantState.Card(r[0], p.id));
            inserted++;
        }
        return obj("inserted", inserted, "rejected_total", rejectedTotal, "rejected", rejected);
    }

    // ---- wallets ----

    private TenantState.Wallet wallet(TenantState t, String id) {
        checkId(id);
        TenantState.Wallet w = t.wallets.get(id);
        if (w == null) throw notFound();
        return w;
    }

    private JSONArray listWallets(TenantState t) {
        JSONArray out = new JSONArray();
        for (TenantState.Wallet w : t.wallets.values()) out.put(w.json());
        return out;
    }

    private JSONObject createWallet(TenantState t, JSONObject in) {
        TenantState.Wallet w = new TenantState.Wallet();
        w.kind = oneOf(in, "kind", WALLET_KINDS);
        w.accountKind = oneOf(in, "account_kind", ACCOUNT_KINDS);
        w.posNumber = pos(str(in, "pos_number"));
        w.displayName = str(in, "display_name").trim();
        for (TenantState.Wallet o : t.wallets.values()) {
            if (o.kind.equals(w.kind)) throw new Refusal(409, "duplicate_wallet", "a " + w.kind + " wallet exists");
        }
        t.wallets.put(w.id, w);
        return w.json();
    }

    private JSONObject updateWallet(TenantState t, TenantState.Wallet w, JSONObject in) {
        if (!in.isNull("account_kind")) w.accountKind = oneOf(in, "account_kind", ACCOUNT_KINDS);
        if (!in.isNull("pos_number")) w.posNumber = pos(str(in, "pos_number"));
        if (!in.isNull("display_name")) w.displayName = str(in, "display_name").trim();
        return w.json();
    }

    private JSONObject toggleWallet(TenantState.Wallet w, boolean enable) {
        if (enable && "active".equals(w.status)) throw new Refusal(409, "wallet_active", "wallet is active");
        if (!enable && "disabled".equals(w.status)) throw new Refusal(409, "wallet_disabled", "wallet is disabled");
        w.status = enable ? "active" : "disabled";
        return w.json();
    }

    // ---- customers, sales ----

    private TenantState.Sale sell(TenantState t, TenantState.Plan p, String customerPhone, String source, String walletKind) {
        if ("archived".equals(p.status)) throw new Refusal(409, "package_archived", "package is archived");
        TenantState.Card card = null;
        for (TenantState.Card c : t.cards) {
            if (!c.used && c.packageId.equals(p.id)) {
                card = c;
                break;
            }
        }
        if (card == null) throw new Refusal(409, "out_of_stock", "no unused card in this package");
        card.used = true;
        TenantState.Sale s = new TenantState.Sale();
        s.packageId = p.id;
        s.label = p.label();
        s.price = p.price;
        s.commission = p.price * p.commission / 100;
        s.customerPhone = customerPhone;
        s.source = source;
        s.walletKind = walletKind;
        s.cardPin = card.pin;
        t.sales.add(s);
        t.notify("sale_succeeded", "Card sold", s.label, customerPhone, card.pin);
        return s;
    }

    private JSONObject purchases(TenantState t, String customerPhone) {
        JSONArray out = new JSONArray();
        int total = 0;
        for (int i = t.sales.size() - 1; i >= 0; i--) {
            TenantState.Sale s = t.sales.get(i);
            if (!customerPhone.equals(s.customerPhone)) continue;
            if (total++ < MAX_LISTED) out.put(s.purchaseJson());
        }
        return obj("purchases", out, "truncated", total > MAX_LISTED);
    }

    private JSONObject creditAccount(TenantState t, String customerPhone) {
        TenantState.Credit c = t.credits.get(customerPhone);
        if (c == null) throw notFound();
        JSONArray ledger = new JSONArray();
        for (int i = c.ledger.size() - 1; i >= 0 && ledger.length() < MAX_LISTED; i--) ledger.put(c.ledger.get(i));
        return obj("account", c.json(), "ledger", ledger, "truncated", c.ledger.size() > MAX_LISTED);
    }

    /** Sets the ceiling (creating the account on first use); a nonce seen before changes nothing. */
    private JSONObject updateCredit(TenantState t, String customerPhone, JSONObject in) {
        int ceiling = integer(in, "ceiling_halalas");
        if (ceiling < 0) throw invalid("ceiling_halalas must not be negative");
        String nonce = str(in, "nonce");
        TenantState.Credit c = t.credits.computeIfAbsent(customerPhone, TenantState.Credit::new);
        if (c.nonces.add(nonce) && ceiling != c.ceiling) {
            c.ledger.add(obj("id", TenantState.uuid(), "type", ceiling > c.ceiling ? "ceiling_raise" : "ceiling_lower",
                    "amount", Math.abs(ceiling - c.ceiling), "ceiling_before", c.ceiling, "ceiling_after", ceiling,
                    "created_at", TenantState.now()));
            c.ceiling = ceiling;
        }
        return c.json();
    }

    /**
     * ManualSaleRequest {wallet_id, package_id, nonce}. The app passes the customer's phone as
     * wallet_id; a cash sale is recorded for that phone. A nonce seen before
     * returns the earlier sale instead of selling a second card.
     */
    private JSONObject manualSale(TenantState t, JSONObject in) {
        String customerPhone = str(in, "wallet_id");
        String nonce = str(in, "nonce");
        TenantState.Sale s = t.saleByNonce.get(nonce);
        if (s == null) {
            s = sell(t, plan(t, str(in, "package_id")), customerPhone, "manual", "cash");
            t.saleByNonce.put(nonce, s);
        }
        return obj("sale_id", s.id, "card_pin", s.cardPin);
    }

    // ---- top-up ----

    private JSONObject topupCatalog() {
        return obj("owner_wallet", ownerWallets.isEmpty() ? null : ownerWallets.get(0),
                "owner_wallets", new JSONArray(ownerWallets), "packages", new JSONArray(topupPackages.values()));
    }

    private JSONObject createAttempt(TenantState t, JSONObject in) {
        String id = str(in, "package_id");
        checkId(id);
        JSONObject pkg = topupPackages.get(id);
        if (pkg == null) throw notFound();
        TenantState.Attempt a = new TenantState.Attempt();
        a.packageName = pkg.optString("name");
        a.amount = pkg.optInt("price_halalas");
        t.attempts.put(a.id, a);
        t.notify("topup_pending", "Top-up pending", a.packageName, null, null);
        return obj("attempt_id", a.id);
    }

    private TenantState.Attempt attempt(TenantState t, String id) {
        checkId(id);
        TenantState.Attempt a = t.attempts.get(id);
        if (a == null) throw notFound();
        return a;
    }

    // ---- balance, notifications, reports ----

    private JSONObject transactions(TenantState t) {
        JSONArray out = new JSONArray();
        for (int i = t.sales.size() - 1; i >= 0 && out.length() < MAX_LISTED; i--) out.put(t.sales.get(i).transactionJson());
        return obj("transactions", out, "truncated", t.sales.size() > MAX_LISTED);
    }

    private JSONObject notifications(TenantState t) {
        JSONArray out = new JSONArray();
        int unread = 0;
        for (int i = t.notes.size() - 1; i >= 0; i--) {
            TenantState.Note n = t.notes.get(i);
            if (n.readAt == null) unread++;
            if (out.length() < MAX_LISTED) out.put(n.json());
        }
        return obj("notifications", out, "unread_count", unread, "truncated", t.notes.size() > MAX_LISTED);
    }

    private JSONObject markRead(TenantState t, JSONObject in) {
        boolean all = in.optBoolean("read_all", false);
        JSONArray ids = in.optJSONArray("ids");
        if (!all && ids == null) throw invalid("read_all or ids is required");
        Set<String> wanted = new HashSet<>();
        for (int i = 0; ids != null && i < ids.length(); i++) wanted.add(ids.optString(i));
        int marked = 0;
        for (TenantState.Note n : t.notes) {
            if (n.readAt == null && (all || wanted.contains(n.id))) {
                n.readAt = TenantState.now();
                marked++;
            }
        }
        return obj("marked", marked);
    }

    /** Sales of the period: today, the last 7 days, or the last 30 days (UTC dates). */
    private List<TenantState.Sale> salesIn(TenantState t, LocalDate from) {
        List<TenantState.Sale> out = new ArrayList<>();
        for (TenantState.Sale s : t.sales) if (!s.at.atOffset(ZoneOffset.UTC).toLocalDate().isBefore(from)) out.add(s);
        return out;
    }

    private static LocalDate periodStart(String period) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        if ("today".equals(period)) return today;
        if ("week".equals(period)) return today.minusDays(6);
        if ("month".equals(period)) return today.minusDays(29);
        throw new Refusal(400, "bad_period", "period must be today, week or month");
    }

    private JSONObject reportSummary(TenantState t, String period) {
        LocalDate from = periodStart(period);
        int sold = 0, revenue = 0, commission = 0;
        Map<String, int[]> perPackage = new LinkedHashMap<>();
        Map<String, String> names = new HashMap<>();
        for (TenantState.Sale s : salesIn(t, from)) {
            sold++;
            revenue += s.price;
            commission += s.commission;
            int[] row = perPackage.computeIfAbsent(s.packageId, k -> new int[2]);
            row[0]++;
            row[1] += s.price;
            names.put(s.packageId, s.label);
        }
        JSONArray rows = new JSONArray();
        for (Map.Entry<String, int[]> e : perPackage.entrySet()) {
            rows.put(obj("name", names.get(e.getKey()), "cards_sold", e.getValue()[0], "revenue_halalas", e.getValue()[1]));
        }
        return obj("period", period, "from", from.toString(), "to", LocalDate.now(ZoneOffset.UTC).toString(),
                "cards_sold", sold, "revenue_halalas", revenue, "commission_halalas", commission, "per_package", rows);
    }

    private MockResponse exportReport(TenantState t, String period) {
        StringBuilder csv = new StringBuilder("created_at,package,price_halalas,commission_halalas,customer_phone,source,wallet_kind,card_pin\n");
        for (TenantState.Sale s : salesIn(t, periodStart(period))) {
            csv.append(s.at).append(',').append(cell(s.label)).append(',').append(s.price).append(',')
                    .append(s.commission).append(',').append(cell(s.customerPhone)).append(',').append(cell(s.source))
                    .append(',').append(cell(s.walletKind)).append(',').append(cell(s.cardPin)).append('\n');
        }
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/csv; charset=utf-8").setBody(csv.toString());
    }

    private static String cell(String v) {
        if (v == null) return "";
        return v.contains(",") || v.contains("\"") ? "\"" + v.replace("\"", "\"\"") + "\"" : v;
    }

    // ---- input and reply helpers ----

    private static JSONObject json(byte[] body) {
        try {
            return new JSONObject(new String(body, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new Refusal(400, "validation_error", "body is not a JSON object");
        }
    }

    private static String str(JSONObject in, String key) {
        Object v = in.opt(key);
        if (!(v instanceof String) || ((String) v).trim().isEmpty()) throw invalid(key + " is required");
        return (String) v;
    }

    private static String optStr(JSONObject in, String key) {
        return in.isNull(key) ? null : str(in, key);
    }

    private static long number(JSONObject in, String key) {
        Object v = in.opt(key);
        if (!(v instanceof Integer || v instanceof Long)) throw invalid(key + " must be a whole number");
        return ((Number) v).longValue();
    }

    private static int integer(JSONObject in, String key) {
        long v = number(in, key);
        if (v != (int) v) throw invalid(key + " is too large");
        return (int) v;
    }

    private static int positive(JSONObject in, String key) {
        int v = integer(in, key);
        if (v <= 0) throw invalid(key + " must be positive");
        return v;
    }

    private static long positiveLong(JSONObject in, String key) {
        long v = number(in, key);
        if (v <= 0) throw invalid(key + " must be positive");
        return v;
    }

    private static String oneOf(JSONObject in, String key, Set<String> allowed) {
        String v = str(in, key);
        if (!allowed.contains(v)) throw invalid(key + " must be one of " + allowed);
        return v;
    }

    private static String phone(JSONObject in) {
        String p = str(in, "phone").trim();
        if (!PHONE.matcher(p).matches()) throw invalid("phone is not a phone number");
        return p;
    }

    private static String pos(String v) {
        if (!POS.matcher(v.trim()).matches()) throw invalid("pos_number must be 4-32 letters or digits");
        return v.trim();
    }

    private static void checkId(String id) {
        if (id == null || !UUID_V4.matcher(id).matches()) throw new Refusal(400, "bad_id", "not a v4 UUID: " + id);
    }

    private static Refusal invalid(String message) {
        return new Refusal(422, "validation_error", message);
    }

    private static Refusal notFound() {
        return new Refusal(404, "not_found", "not found");
    }

    private static Refusal sessionInvalid() {
        return new Refusal(401, "session_invalid", "session missing, unknown or expired");
    }

    private static MockResponse reply(int status, Object body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    private static MockResponse ok(Object body) {
        return reply(200, body);
    }

    private static MockResponse created(Object body) {
        return reply(201, body);
    }
}
