// Stand-in for the tenant API server, which cannot be had here: the in-memory state of one tenant
// (one signed-in phone) and the JSON shapes the app's DTOs decode. Only TenantApiStandIn uses it.
package com.pelmetia.tenant.stubs;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TenantState {

    /** A package with fewer unused cards than this (but more than none) is "low stock". */
    static final int LOW_STOCK = 10;

    final String phone;
    final String id = uuid();
    String networkName;
    String channelKind;
    String portalLoginMode = "auto";
    String botId;
    String botUsername;
    final Map<String, Plan> plans = new LinkedHashMap<>();
    final Map<String, Wallet> wallets = new LinkedHashMap<>();
    final List<Card> cards = new ArrayList<>();
    final Set<String> pins = new HashSet<>();
    final List<Sale> sales = new ArrayList<>();
    final Map<String, Sale> saleByNonce = new HashMap<>();
    final List<Note> notes = new ArrayList<>();
    final Map<String, Credit> credits = new HashMap<>();
    final Map<String, Attempt> attempts = new LinkedHashMap<>();

    TenantState(String phone) {
        this.phone = phone;
    }

    // ---- records ----

    static final class Plan {
        final String id = uuid();
        String status = "active";
        int price;
        Integer duration;
        Long data;
        Integer speed;
        int commission;
        final String createdAt = now();
        String updatedAt = createdAt;

        /** The package's display name, built from its terms (PlanOut carries no name). */
        String label() {
            StringBuilder sb = new StringBuilder(riyals(price));
            if (duration != null) sb.append(" / ").append(duration / 3600).append('h');
            if (data != null) sb.append(" / ").append(data / 1_000_000).append("MB");
            if (speed != null) sb.append(" / ").append(speed).append("Mbps");
            return sb.toString();
        }

        JSONObject json() {
            return obj("id", id, "status", status, "price_halalas", price, "duration_seconds", duration,
                    "data_bytes", data, "speed_mbps", speed, "commission_percent", commission,
                    "created_at", createdAt, "updated_at", updatedAt);
        }
    }

    static final class Wallet {
        final String id = uuid();
        String kind;
        String accountKind;
        String posNumber;
        String displayName;
        String status = "active";

        JSONObject json() {
            return obj("id", id, "kind", kind, "pos_number", posNumber, "display_name", displayName,
                    "status", status, "account_kind", accountKind);
        }
    }

    static final class Card {
        final String pin;
        final String packageId;
        boolean used;

        Card(String pin, String packageId) {
            this.pin = pin;
            this.packageId = packageId;
        }
    }

    static final class Sale {
        final String id = uuid();
        final Instant at = Instant.now();
        String packageId;
        String label;
        int price;
        int commission;
        String customerPhone;
        String source;
        String walletKind;
        String cardPin;

        JSONObject purchaseJson() {
            return obj("id", id, "amount", price, "source", source, "wallet_kind", walletKind,
                    "created_at", at.toString(), "label", label);
        }

        JSONObject transactionJson() {
            return obj("package_name", label, "price_halalas", price,
                    "subscriber_phone", customerPhone, "wallet_kind", walletKind, "origin_channel", source,
                    "card_pin", cardPin);
        }
    }

    static final class Note {
        final String id = uuid();
        final String createdAt = now();
        String kind;
        String title;
        String body;
        String readAt;
        String subscriberPhone;
        String cardPin;

        JSONObject json() {
            return obj("id", id, "kind", kind, "title", title, "body", body, "created_at", createdAt,
                    "read_at", readAt, "subscriber_phone", subscriberPhone, "card_pin", cardPin);
        }
    }

    static final class Credit {
        final String phone;
        int ceiling;
        int balance;
        final List<JSONObject> ledger = new ArrayList<>();
        final Set<String> nonces = new HashSet<>();

        Credit(String phone) {
            this.phone = phone;
        }

        JSONObject json() {
            return obj("phone_local", phone, "ceiling_halalas", ceiling, "balance_halalas", balance,
                    "available_halalas", Math.max(0, ceiling - balance));
        }
    }

    static final class Attempt {
        final String id = uuid();
        final Instant createdAt = Instant.now();
        String packageName;
        int amount;
        String state = "pending";

        /** A pending attempt that was not credited within an hour has expired. */
        JSONObject json() {
            Instant expires = createdAt.plusSeconds(3600);
            if ("pending".equals(state) && Instant.now().isAfter(expires)) state = "expired";
            return obj("state", state, "package_name", packageName, "amount_halalas", amount,
                    "expires_at", expires.toString());
        }
    }

    // ---- derived views ----

    int unused(String packageId) {
        int count = 0;
        for (Card card : cards) if (!card.used && card.packageId.equals(packageId)) count++;
        return count;
    }

    int used(String packageId) {
        int count = 0;
        for (Card card : cards) if (card.used && card.packageId.equals(packageId)) count++;
        return count;
    }

    /** One CardCategorySummary per package that holds any card. */
    JSONArray cardsSummary() {
        JSONArray out = new JSONArray();
        for (Plan plan : plans.values()) {
            if (!"active".equals(plan.status)) continue;
            int unused = unused(plan.id), used = used(plan.id);
            if (unused + used == 0) continue;
            out.put(obj("package_id", plan.id, "label", plan.label(), "unused_count", unused, "used_count", used,
                    "low_stock", unused > 0 && unused < LOW_STOCK, "depleted", unused == 0));
        }
        return out;
    }

    boolean channelReady() {
        return ("telegram".equals(channelKind) && botId != null) || "portal".equals(channelKind);
    }

    JSONObject channelJson() {
        boolean telegram = "telegram".equals(channelKind);
        return obj("kind", channelKind, "linked", telegram && botId != null,
                "bot_username", telegram ? botUsername : null, "portal_enabled", "portal".equals(channelKind),
                "portal_login_mode", portalLoginMode);
    }

    JSONObject readinessJson() {
        boolean plan = false, card = false, wallet = false;
        for (Plan p : plans.values()) plan |= "active".equals(p.status);
        for (Card c : cards) card |= !c.used;
        for (Wallet w : wallets.values()) wallet |= "active".equals(w.status);
        boolean channel = channelReady();
        return obj("plan", plan, "cards", card, "wallet", wallet, "channel", channel,
                "all_done", plan && card && wallet && channel);
    }

    Note notify(String kind, String title, String body, String subscriberPhone, String cardPin) {
        Note note = new Note();
        note.kind = kind;
        note.title = title;
        note.body = body;
        note.subscriberPhone = subscriberPhone;
        note.cardPin = cardPin;
        notes.add(note);
        return note;
    }

    // ---- JSON helpers ----

    static String uuid() {
        return UUID.randomUUID().toString();
    }

    static String now() {
        return Instant.now().toString();
    }

    static String riyals(long halalas) {
        return String.format(Locale.ROOT, "%d.%02d", halalas / 100, halalas % 100);
    }

    /** Builds an object from key/value pairs; a null value leaves its key out (all such keys are optional). */
    static JSONObject obj(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                if (keysAndValues[i + 1] != null) json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }
}
