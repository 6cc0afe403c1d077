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
        TenantApiStandIn standIn = new TenantApiStandIn();
        standIn.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return standIn.handle(request);
            }
        });
        standIn.server.start(InetAddress.getByName("127.0.0.1"), 0);
        return standIn;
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
        Session session = sessions.get(token);
        if (session != null) session.expiresAt = System.currentTimeMillis() - 1;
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
        TenantState tenant = tenants.computeIfAbsent(tenantPhone, TenantState::new);
        return sell(tenant, plan(tenant, packageId), customerPhone, source, walletKind).cardPin;
    }

    /** Marks a top-up attempt as credited by the platform owner (as the owner's back office would). */
    public synchronized void creditTopupAttempt(String attemptId) {
        for (TenantState tenant : tenants.values()) {
            TenantState.Attempt attempt = tenant.attempts.get(attemptId);
            if (attempt != null && "pending".equals(attempt.state)) {
                attempt.state = "credited";
                tenant.notify("subscription_renewed", "Subscription renewed", attempt.packageName, null, null);
            }
        }
    }

    // ---- dispatch ----

    private synchronized MockResponse handle(RecordedRequest request) {
        try {
            HttpUrl url = request.getRequestUrl();
            List<String> segments = new ArrayList<>(url.pathSegments());
            String pathId = null;
            // The variable segment: /tenant/{wallets|packages|customers}/{x}/..., /tenant/topup/attempts/{x}
            int idIndex = segments.size() > 2 && List.of("wallets", "packages", "customers").contains(segments.get(1))
                    && !"manual-sale".equals(segments.get(2)) ? 2
                    : segments.size() > 3 && "topup".equals(segments.get(1)) && "attempts".equals(segments.get(2)) ? 3 : -1;
            if (idIndex > 0) {
                pathId = segments.get(idIndex);
                segments.set(idIndex, "{}");
            }
            String route = request.getMethod() + " /" + String.join("/", segments);
            byte[] body = request.getBody().readByteArray();
            switch (route) {
                case "POST /auth/otp/request": return ok(requestOtp(json(body)));
                case "POST /auth/otp/verify": return ok(verifyOtp(json(body)));
                case "POST /auth/session/refresh": return ok(refresh(bearer(request)));
                case "POST /auth/session/logout": logout(bearer(request)); return new MockResponse().setResponseCode(204);
                default: break;
            }
            if (segments.isEmpty() || !"tenant".equals(segments.get(0))) throw notFound();
            TenantState tenant = tenant(request);
            switch (route) {
                case "GET /tenant/profile": return ok(obj("network_name", tenant.networkName));
                case "PUT /tenant/profile": return ok(updateProfile(tenant, json(body)));
                case "GET /tenant/channel": return ok(tenant.channelJson());
                case "PUT /tenant/channel": return ok(updateChannel(tenant, json(body)));
                case "POST /tenant/channel/telegram/link": return ok(linkTelegram(tenant, json(body)));
                case "GET /tenant/portal/setup": return ok(portalSetup(tenant));
                case "GET /tenant/setup/readiness": return ok(tenant.readinessJson());
                case "GET /tenant/packages": return ok(listPlans(tenant, url.queryParameter("status")));
                case "POST /tenant/packages": return created(createPlan(tenant, json(body)));
                case "GET /tenant/packages/{}": return ok(plan(tenant, pathId).json());
                case "PATCH /tenant/packages/{}": return ok(updatePlan(tenant, plan(tenant, pathId), json(body)));
                case "POST /tenant/packages/{}/archive": return ok(archivePlan(tenant, plan(tenant, pathId)));
                case "GET /tenant/cards/summary": return ok(tenant.cardsSummary());
                case "POST /tenant/cards/upload": return ok(uploadCards(tenant, request, url.queryParameter("package_id"), body));
                case "GET /tenant/wallets": return ok(listWallets(tenant));
                case "POST /tenant/wallets": return created(createWallet(tenant, json(body)));
                case "GET /tenant/wallets/{}": return ok(wallet(tenant, pathId).json());
                case "PATCH /tenant/wallets/{}": return ok(updateWallet(tenant, wallet(tenant, pathId), json(body)));
                case "POST /tenant/wallets/{}/enable": return ok(toggleWallet(wallet(tenant, pathId), true));
                case "POST /tenant/wallets/{}/disable": return ok(toggleWallet(wallet(tenant, pathId), false));
                case "GET /tenant/customers/{}/purchases": return ok(purchases(tenant, pathId));
                case "GET /tenant/customers/{}/credit-account": return ok(creditAccount(tenant, pathId));
                case "PUT /tenant/customers/{}/credit-account": return ok(updateCredit(tenant, pathId, json(body)));
                case "POST /tenant/customers/manual-sale": return ok(manualSale(tenant, json(body)));
                case "GET /tenant/topup/catalog": return ok(topupCatalog());
                case "POST /tenant/topup/attempts": return created(createAttempt(tenant, json(body)));
                case "GET /tenant/topup/attempts/{}": return ok(attempt(tenant, pathId).json());
                case "GET /tenant/balance/transactions": return ok(transactions(tenant));
                case "GET /tenant/notifications": return ok(notifications(tenant));
                case "POST /tenant/notifications/read": return ok(markRead(tenant, json(body)));
                case "GET /tenant/reports/summary": return ok(reportSummary(tenant, url.queryParameter("period")));
                case "GET /tenant/reports/export": return exportReport(tenant, url.queryParameter("period"));
                default: throw notFound();
            }
        } catch (Refusal refusal) {
            MockResponse resp = reply(refusal.status, obj("code", refusal.code, "retry_after", refusal.retryAfter, "message", refusal.getMessage()));
            return refusal.retryAfter == null ? resp : resp.setHeader("Retry-After", refusal.retryAfter);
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
        Session session = new Session();
        session.phone = phone;
        long now = System.currentTimeMillis();
        session.expiresAt = now + sessionLifetimeSeconds * 1000L;
        session.refreshUntil = now + refreshWindowSeconds * 1000L;
        sessions.put(token.toString(), session);
        return token.toString();
    }

    private JSONObject sessionJson(String token) {
        return obj("session_token", token, "expires_in", sessionLifetimeSeconds);
    }

    private static String bearer(RecordedRequest request) {
        String header = request.getHeader("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
    }

    /** Refresh takes a token that was issued and not logged out, even if expired; the old token ends. */
    private JSONObject refresh(String token) {
        Session session = token == null ? null : sessions.get(token);
        if (session == null || System.currentTimeMillis() > session.refreshUntil) throw sessionInvalid();
        sessions.remove(token);
        return sessionJson(newSession(session.phone));
    }

    private void logout(String token) {
        if (token == null || sessions.remove(token) == null) throw sessionInvalid();
    }

    private TenantState tenant(RecordedRequest request) {
        String token = bearer(request);
        Session session = token == null ? null : sessions.get(token);
        if (session == null || System.currentTimeMillis() > session.expiresAt) throw sessionInvalid();
        return tenants.computeIfAbsent(session.phone, TenantState::new);
    }

    // ---- profile, channel, readiness ----

    private JSONObject updateProfile(TenantState tenant, JSONObject in) {
        String name = str(in, "network_name").trim();
        if (name.isEmpty()) throw invalid("network_name is empty");
        if (name.codePointCount(0, name.length()) > 80) throw invalid("network_name is longer than 80");
        tenant.networkName = name;
        return obj("network_name", name);
    }

    private JSONObject updateChannel(TenantState tenant, JSONObject in) {
        String kind = str(in, "kind");
        if (!kind.equals("telegram") && !kind.equals("portal")) throw invalid("kind must be telegram or portal");
        tenant.channelKind = kind;
        String mode = optStr(in, "portal_login_mode");
        if (mode != null) tenant.portalLoginMode = mode;
        return tenant.channelJson();
    }

    private JSONObject linkTelegram(TenantState tenant, JSONObject in) {
        String token = str(in, "bot_token");
        if (!"telegram".equals(tenant.channelKind)) throw new Refusal(409, "channel_not_telegram", "channel is " + tenant.channelKind);
        // Telegram's Bot API answers a live token with the bot's own username. Here the token is
        // only matched against its shape, no request leaves the process, and the username is built
        // from the numeric bot id, so 12345:<30 or more token characters> links as bot12345_bot.
        Matcher matcher = BOT_TOKEN.matcher(token.trim());
        if (!matcher.matches()) throw new Refusal(422, "bot_unreachable", "the bot did not answer to this token");
        String owner = botOwners.get(matcher.group(1));
        if (owner != null && !owner.equals(tenant.phone)) throw new Refusal(409, "bot_already_linked", "bot belongs to another network");
        if (tenant.botId != null) botOwners.remove(tenant.botId);
        botOwners.put(matcher.group(1), tenant.phone);
        tenant.botId = matcher.group(1);
        tenant.botUsername = "bot" + tenant.botId + "_bot";
        return obj("linked", true, "bot_username", tenant.botUsername);
    }

    private JSONObject portalSetup(TenantState tenant) {
        String src = baseUrl() + "portal/" + tenant.id + ".js";
        return obj("portal_login_mode", tenant.portalLoginMode,
                "widget_snippet", "<script src=\"" + src + "\" data-mode=\"" + tenant.portalLoginMode + "\"></script>",
                "terminal_command", "/tool fetch url=\"" + baseUrl() + "portal/" + tenant.id + "/login.html\" dst-path=hotspot/login.html");
    }

    // ---- packages and cards ----

    private TenantState.Plan plan(TenantState tenant, String id) {
        checkId(id);
        TenantState.Plan plan = tenant.plans.get(id);
        if (plan == null) throw notFound();
        return plan;
    }

    private JSONArray listPlans(TenantState tenant, String status) {
        if (status != null && !status.equals("active") && !status.equals("archived")) throw invalid("status must be active or archived");
        JSONArray out = new JSONArray();
        for (TenantState.Plan plan : tenant.plans.values()) if (status == null || status.equals(plan.status)) out.put(plan.json());
        return out;
    }

    private void checkDuplicate(TenantState tenant, TenantState.Plan candidate, String exceptId) {
        for (TenantState.Plan plan : tenant.plans.values()) {
            if (!plan.id.equals(exceptId) && "active".equals(plan.status) && plan.label().equals(candidate.label())) {
                throw new Refusal(409, "duplicate_package", "an active package has the same terms");
            }
        }
    }

    private JSONObject createPlan(TenantState tenant, JSONObject in) {
        TenantState.Plan plan = new TenantState.Plan();
        plan.price = positive(in, "price_halalas");
        plan.duration = in.isNull("duration_seconds") ? null : positive(in, "duration_seconds");
        plan.data = in.isNull("data_bytes") ? null : positiveLong(in, "data_bytes");
        plan.speed = in.isNull("speed_mbps") ? null : positive(in, "speed_mbps");
        plan.commission = commissionPercent;
        checkDuplicate(tenant, plan, null);
        tenant.plans.put(plan.id, plan);
        return plan.json();
    }

    /** PATCH: absent keys stay; JSON null clears duration/data; changing the terms renames the package. */
    private JSONObject updatePlan(TenantState tenant, TenantState.Plan plan, JSONObject in) {
        if ("archived".equals(plan.status)) throw new Refusal(409, "package_archived", "package is archived");
        TenantState.Plan updated = new TenantState.Plan();
        updated.price = in.has("price_halalas") ? positive(in, "price_halalas") : plan.price;
        updated.speed = in.has("speed_mbps") ? (in.isNull("speed_mbps") ? null : positive(in, "speed_mbps")) : plan.speed;
        updated.duration = in.has("duration_seconds") ? (in.isNull("duration_seconds") ? null : positive(in, "duration_seconds")) : plan.duration;
        updated.data = in.has("data_bytes") ? (in.isNull("data_bytes") ? null : positiveLong(in, "data_bytes")) : plan.data;
        if (!updated.label().equals(plan.label())) {
            if (tenant.unused(plan.id) > 0) throw new Refusal(409, "rename_blocked_unused_cards", "package has unused cards");
            checkDuplicate(tenant, updated, plan.id);
        }
        plan.price = updated.price;
        plan.speed = updated.speed;
        plan.duration = updated.duration;
        plan.data = updated.data;
        plan.updatedAt = TenantState.now();
        return plan.json();
    }

    private JSONObject archivePlan(TenantState tenant, TenantState.Plan plan) {
        if ("archived".equals(plan.status)) throw new Refusal(409, "package_archived", "package is archived");
        if (tenant.unused(plan.id) > 0) throw new Refusal(409, "package_has_unused_cards", tenant.unused(plan.id) + " unused cards");
        plan.status = "archived";
        plan.updatedAt = TenantState.now();
        return plan.json();
    }

    /**
     * CSV (text/csv): one card per line; with ?package_id= a line is "pin", without it "pin,package_id".
     * A first line whose first cell is "pin" is a header. PDF (application/pdf) needs ?package_id=; its
     * pins are the text strings shown with Tj in uncompressed content streams.
     */
    private JSONObject uploadCards(TenantState tenant, RecordedRequest request, String packageId, byte[] body) {
        String type = String.valueOf(request.getHeader("Content-Type"));
        TenantState.Plan target = null;
        if (packageId != null) {
            target = plan(tenant, packageId);
            if ("archived".equals(target.status)) throw new Refusal(409, "archived_package", "package is archived");
        }
        List<String[]> rows = new ArrayList<>();
        List<Integer> lines = new ArrayList<>();
        if (type.startsWith("application/pdf")) {
            if (target == null) throw new Refusal(422, "pdf_requires_package", "package_id is required for PDF");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            Matcher matcher = PDF_TEXT.matcher(text);
            while (text.startsWith("%PDF-") && matcher.find()) {
                if (matcher.group(1).trim().isEmpty()) continue;
                rows.add(new String[]{matcher.group(1).trim()});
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
            String[] row = rows.get(i);
            String reason = null;
            TenantState.Plan plan = target;
            if (row.length != (target == null ? 2 : 1)) {
                reason = "bad_columns";
            } else if (target == null) {
                plan = UUID_V4.matcher(row[1]).matches() ? tenant.plans.get(row[1]) : null;
                if (plan == null) reason = "unknown_package";
                else if ("archived".equals(plan.status)) reason = "archived_package";
            }
            if (reason == null) {
                if (!PIN.matcher(row[0]).matches()) reason = "bad_pin";
                else if (!seen.add(row[0])) reason = "duplicate_in_file";
                else if (tenant.pins.contains(row[0])) reason = "duplicate_in_stock";
            }
            if (reason != null) {
                if (rejectedTotal++ < 100) rejected.put(obj("line", lines.get(i), "reason", reason));
                continue;
            }
            tenant.pins.add(row[0]);
            tenant.cards.add(new TenantState.Card(row[0], plan.id));
            inserted++;
        }
        return obj("inserted", inserted, "rejected_total", rejectedTotal, "rejected", rejected);
    }

    // ---- wallets ----

    private TenantState.Wallet wallet(TenantState tenant, String id) {
        checkId(id);
        TenantState.Wallet wallet = tenant.wallets.get(id);
        if (wallet == null) throw notFound();
        return wallet;
    }

    private JSONArray listWallets(TenantState tenant) {
        JSONArray out = new JSONArray();
        for (TenantState.Wallet wallet : tenant.wallets.values()) out.put(wallet.json());
        return out;
    }

    private JSONObject createWallet(TenantState tenant, JSONObject in) {
        TenantState.Wallet wallet = new TenantState.Wallet();
        wallet.kind = oneOf(in, "kind", WALLET_KINDS);
        wallet.accountKind = oneOf(in, "account_kind", ACCOUNT_KINDS);
        wallet.posNumber = pos(str(in, "pos_number"));
        wallet.displayName = str(in, "display_name").trim();
        for (TenantState.Wallet other : tenant.wallets.values()) {
            if (other.kind.equals(wallet.kind)) throw new Refusal(409, "duplicate_wallet", "a " + wallet.kind + " wallet exists");
        }
        tenant.wallets.put(wallet.id, wallet);
        return wallet.json();
    }

    private JSONObject updateWallet(TenantState tenant, TenantState.Wallet wallet, JSONObject in) {
        if (!in.isNull("account_kind")) wallet.accountKind = oneOf(in, "account_kind", ACCOUNT_KINDS);
        if (!in.isNull("pos_number")) wallet.posNumber = pos(str(in, "pos_number"));
        if (!in.isNull("display_name")) wallet.displayName = str(in, "display_name").trim();
        return wallet.json();
    }

    private JSONObject toggleWallet(TenantState.Wallet wallet, boolean enable) {
        if (enable && "active".equals(wallet.status)) throw new Refusal(409, "wallet_active", "wallet is active");
        if (!enable && "disabled".equals(wallet.status)) throw new Refusal(409, "wallet_disabled", "wallet is disabled");
        wallet.status = enable ? "active" : "disabled";
        return wallet.json();
    }

    // ---- customers, sales ----

    private TenantState.Sale sell(TenantState tenant, TenantState.Plan plan, String customerPhone, String source, String walletKind) {
        if ("archived".equals(plan.status)) throw new Refusal(409, "package_archived", "package is archived");
        TenantState.Card card = null;
        for (TenantState.Card candidate : tenant.cards) {
            if (!candidate.used && candidate.packageId.equals(plan.id)) {
                card = candidate;
                break;
            }
        }
        if (card == null) throw new Refusal(409, "out_of_stock", "no unused card in this package");
        card.used = true;
        TenantState.Sale sale = new TenantState.Sale();
        sale.packageId = plan.id;
        sale.label = plan.label();
        sale.price = plan.price;
        sale.commission = plan.price * plan.commission / 100;
        sale.customerPhone = customerPhone;
        sale.source = source;
        sale.walletKind = walletKind;
        sale.cardPin = card.pin;
        tenant.sales.add(sale);
        tenant.notify("sale_succeeded", "Card sold", sale.label, customerPhone, card.pin);
        return sale;
    }

    private JSONObject purchases(TenantState tenant, String customerPhone) {
        JSONArray out = new JSONArray();
        int total = 0;
        for (int i = tenant.sales.size() - 1; i >= 0; i--) {
            TenantState.Sale sale = tenant.sales.get(i);
            if (!customerPhone.equals(sale.customerPhone)) continue;
            if (total++ < MAX_LISTED) out.put(sale.purchaseJson());
        }
        return obj("purchases", out, "truncated", total > MAX_LISTED);
    }

    private JSONObject creditAccount(TenantState tenant, String customerPhone) {
        TenantState.Credit credit = tenant.credits.get(customerPhone);
        if (credit == null) throw notFound();
        JSONArray ledger = new JSONArray();
        for (int i = credit.ledger.size() - 1; i >= 0 && ledger.length() < MAX_LISTED; i--) ledger.put(credit.ledger.get(i));
        return obj("account", credit.json(), "ledger", ledger, "truncated", credit.ledger.size() > MAX_LISTED);
    }

    /** Sets the ceiling (creating the account on first use); a nonce seen before changes nothing. */
    private JSONObject updateCredit(TenantState tenant, String customerPhone, JSONObject in) {
        int ceiling = integer(in, "ceiling_halalas");
        if (ceiling < 0) throw invalid("ceiling_halalas must not be negative");
        String nonce = str(in, "nonce");
        TenantState.Credit credit = tenant.credits.computeIfAbsent(customerPhone, TenantState.Credit::new);
        if (credit.nonces.add(nonce) && ceiling != credit.ceiling) {
            credit.ledger.add(obj("id", TenantState.uuid(), "type", ceiling > credit.ceiling ? "ceiling_raise" : "ceiling_lower",
                    "amount", Math.abs(ceiling - credit.ceiling), "ceiling_before", credit.ceiling, "ceiling_after", ceiling,
                    "created_at", TenantState.now()));
            credit.ceiling = ceiling;
        }
        return credit.json();
    }

    /**
     * ManualSaleRequest {wallet_id, package_id, nonce}. The app passes the customer's phone as
     * wallet_id; a cash sale is recorded for that phone. A nonce seen before
     * returns the earlier sale instead of selling a second card.
     */
    private JSONObject manualSale(TenantState tenant, JSONObject in) {
        String customerPhone = str(in, "wallet_id");
        String nonce = str(in, "nonce");
        TenantState.Sale sale = tenant.saleByNonce.get(nonce);
        if (sale == null) {
            sale = sell(tenant, plan(tenant, str(in, "package_id")), customerPhone, "manual", "cash");
            tenant.saleByNonce.put(nonce, sale);
        }
        return obj("sale_id", sale.id, "card_pin", sale.cardPin);
    }

    // ---- top-up ----

    private JSONObject topupCatalog() {
        return obj("owner_wallet", ownerWallets.isEmpty() ? null : ownerWallets.get(0),
                "owner_wallets", new JSONArray(ownerWallets), "packages", new JSONArray(topupPackages.values()));
    }

    private JSONObject createAttempt(TenantState tenant, JSONObject in) {
        String id = str(in, "package_id");
        checkId(id);
        JSONObject pkg = topupPackages.get(id);
        if (pkg == null) throw notFound();
        TenantState.Attempt attempt = new TenantState.Attempt();
        attempt.packageName = pkg.optString("name");
        attempt.amount = pkg.optInt("price_halalas");
        tenant.attempts.put(attempt.id, attempt);
        tenant.notify("topup_pending", "Top-up pending", attempt.packageName, null, null);
        return obj("attempt_id", attempt.id);
    }

    private TenantState.Attempt attempt(TenantState tenant, String id) {
        checkId(id);
        TenantState.Attempt attempt = tenant.attempts.get(id);
        if (attempt == null) throw notFound();
        return attempt;
    }

    // ---- balance, notifications, reports ----

    private JSONObject transactions(TenantState tenant) {
        JSONArray out = new JSONArray();
        for (int i = tenant.sales.size() - 1; i >= 0 && out.length() < MAX_LISTED; i--) out.put(tenant.sales.get(i).transactionJson());
        return obj("transactions", out, "truncated", tenant.sales.size() > MAX_LISTED);
    }

    private JSONObject notifications(TenantState tenant) {
        JSONArray out = new JSONArray();
        int unread = 0;
        for (int i = tenant.notes.size() - 1; i >= 0; i--) {
            TenantState.Note note = tenant.notes.get(i);
            if (note.readAt == null) unread++;
            if (out.length() < MAX_LISTED) out.put(note.json());
        }
        return obj("notifications", out, "unread_count", unread, "truncated", tenant.notes.size() > MAX_LISTED);
    }

    private JSONObject markRead(TenantState tenant, JSONObject in) {
        boolean all = in.optBoolean("read_all", false);
        JSONArray ids = in.optJSONArray("ids");
        if (!all && ids == null) throw invalid("read_all or ids is required");
        Set<String> wanted = new HashSet<>();
        for (int i = 0; ids != null && i < ids.length(); i++) wanted.add(ids.optString(i));
        int marked = 0;
        for (TenantState.Note note : tenant.notes) {
            if (note.readAt == null && (all || wanted.contains(note.id))) {
                note.readAt = TenantState.now();
                marked++;
            }
        }
        return obj("marked", marked);
    }

    /** Sales of the period: today, the last 7 days, or the last 30 days (UTC dates). */
    private List<TenantState.Sale> salesIn(TenantState tenant, LocalDate from) {
        List<TenantState.Sale> out = new ArrayList<>();
        for (TenantState.Sale sale : tenant.sales) if (!sale.at.atOffset(ZoneOffset.UTC).toLocalDate().isBefore(from)) out.add(sale);
        return out;
    }

    private static LocalDate periodStart(String period) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        if ("today".equals(period)) return today;
        if ("week".equals(period)) return today.minusDays(6);
        if ("month".equals(period)) return today.minusDays(29);
        throw new Refusal(400, "bad_period", "period must be today, week or month");
    }

    private JSONObject reportSummary(TenantState tenant, String period) {
        LocalDate from = periodStart(period);
        int sold = 0, revenue = 0, commission = 0;
        Map<String, int[]> perPackage = new LinkedHashMap<>();
        Map<String, String> names = new HashMap<>();
        for (TenantState.Sale sale : salesIn(tenant, from)) {
            sold++;
            revenue += sale.price;
            commission += sale.commission;
            int[] row = perPackage.computeIfAbsent(sale.packageId, k -> new int[2]);
            row[0]++;
            row[1] += sale.price;
            names.put(sale.packageId, sale.label);
        }
        JSONArray rows = new JSONArray();
        for (Map.Entry<String, int[]> entry : perPackage.entrySet()) {
            rows.put(obj("name", names.get(entry.getKey()), "cards_sold", entry.getValue()[0], "revenue_halalas", entry.getValue()[1]));
        }
        return obj("period", period, "from", from.toString(), "to", LocalDate.now(ZoneOffset.UTC).toString(),
                "cards_sold", sold, "revenue_halalas", revenue, "commission_halalas", commission, "per_package", rows);
    }

    private MockResponse exportReport(TenantState tenant, String period) {
        StringBuilder csv = new StringBuilder("created_at,package,price_halalas,commission_halalas,customer_phone,source,wallet_kind,card_pin\n");
        for (TenantState.Sale sale : salesIn(tenant, periodStart(period))) {
            csv.append(sale.at).append(',').append(cell(sale.label)).append(',').append(sale.price).append(',')
                    .append(sale.commission).append(',').append(cell(sale.customerPhone)).append(',').append(cell(sale.source))
                    .append(',').append(cell(sale.walletKind)).append(',').append(cell(sale.cardPin)).append('\n');
        }
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/csv; charset=utf-8").setBody(csv.toString());
    }

    private static String cell(String value) {
        if (value == null) return "";
        return value.contains(",") || value.contains("\"") ? "\"" + value.replace("\"", "\"\"") + "\"" : value;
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
        Object value = in.opt(key);
        if (!(value instanceof String) || ((String) value).trim().isEmpty()) throw invalid(key + " is required");
        return (String) value;
    }

    private static String optStr(JSONObject in, String key) {
        return in.isNull(key) ? null : str(in, key);
    }

    private static long number(JSONObject in, String key) {
        Object value = in.opt(key);
        if (!(value instanceof Integer || value instanceof Long)) throw invalid(key + " must be a whole number");
        return ((Number) value).longValue();
    }

    private static int integer(JSONObject in, String key) {
        long value = number(in, key);
        if (value != (int) value) throw invalid(key + " is too large");
        return (int) value;
    }

    private static int positive(JSONObject in, String key) {
        int value = integer(in, key);
        if (value <= 0) throw invalid(key + " must be positive");
        return value;
    }

    private static long positiveLong(JSONObject in, String key) {
        long value = number(in, key);
        if (value <= 0) throw invalid(key + " must be positive");
        return value;
    }

    private static String oneOf(JSONObject in, String key, Set<String> allowed) {
        String value = str(in, key);
        if (!allowed.contains(value)) throw invalid(key + " must be one of " + allowed);
        return value;
    }

    private static String phone(JSONObject in) {
        String phone = str(in, "phone").trim();
        if (!PHONE.matcher(phone).matches()) throw invalid("phone is not a phone number");
        return phone;
    }

    private static String pos(String value) {
        if (!POS.matcher(value.trim()).matches()) throw invalid("pos_number must be 4-32 letters or digits");
        return value.trim();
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
