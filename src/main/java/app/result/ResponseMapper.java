/*
 * Turns a raw response body into one of the ApiResult wrappers. A ResponseMapper is built with an
 * ApiClient and a fixed kind. Each call to map casts the body to String, decodes it with the
 * client's json instance against the serializer chosen by kind, and wraps the decoded object, or
 * one field of it, in a result class. Kinds 0 to 28 have their own branches, and every other
 * value, including negatives, falls to the default. Decoding errors from the serializer reach the
 * caller unchanged, because nothing here catches them.
 */
package app.result;

import com.pelmetia.tenant.core.AppLatestResponse;
import com.pelmetia.tenant.core.BalanceTransactionsResponse;
import com.pelmetia.tenant.core.CaptureContract;
import com.pelmetia.tenant.core.CardUploadResult;
import com.pelmetia.tenant.core.ChannelResponse;
import com.pelmetia.tenant.core.CreateTopupAttemptResponse;
import com.pelmetia.tenant.core.PlanOut;
import com.pelmetia.tenant.core.PortalSetupResponse;
import com.pelmetia.tenant.core.ProfileResponse;
import com.pelmetia.tenant.core.ReportSummary;
import com.pelmetia.tenant.core.SessionResponse;
import com.pelmetia.tenant.core.SubscriptionResponse;
import com.pelmetia.tenant.core.TelegramLinkResponse;
import com.pelmetia.tenant.core.TopupAttemptStatusOut;
import com.pelmetia.tenant.core.TopupCatalogOut;
import com.pelmetia.tenant.core.WalletOut;
import com.pelmetia.tenant.customers.CreditAccountResponse;
import com.pelmetia.tenant.customers.CustomerPurchasesResponse;
import com.pelmetia.tenant.customers.CustomersResponse;
import com.pelmetia.tenant.customers.ManualSaleResponse;
import com.pelmetia.tenant.network.ApiClient;
import com.pelmetia.tenant.network.MarkedReadResponse;
import com.pelmetia.tenant.notifications.NotificationsResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import mapping.Mapper;

import static kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer;

// kind selects which response type the raw body is decoded into.
public final class ResponseMapper implements Mapper {
    /**
     * Fixed at construction, so one instance always decodes the same shape and a separate mapper
     * is needed for each response type.
     */
    public final int kind;
    /**
     * Supplies the json decoder; every branch except kind 15 dereferences it.
     */
    public final ApiClient api;

    /**
     * Neither argument is validated; an out-of-range kind only shows up at map time, when it takes
     * the default branch.
     */
    public ResponseMapper(ApiClient apiClient, int kind) {
        this.kind = kind;
        this.api = apiClient;
    }

    @Override
    public final Object map(Object body) {
        // The cast fails with ClassCastException for a non-String body; a null body passes the
        // cast and is then rejected by the null check in the chosen branch.
        String resp = (String) body;
        // Kind values are matched exactly; for example, kind 11 goes to the balance branch and
        // kind 99 to the default.
        switch (this.kind) {
            case 0: {
                // The check name, resp or raw, only changes the wording of the
                // NullPointerException thrown for a null body.
                Intrinsics.checkNotNullParameter(resp, "resp");
                // decodeFromString throws on malformed JSON or on a body that doesn't fit
                // SessionResponse.
                SessionResponse session = (SessionResponse) this.api.json.decodeFromString(SessionResponse.Companion.serializer(), resp);
                String broadcastId = session.broadcastId;
                // A missing broadcast id becomes an empty string, so CodeRequested never receives
                // null; expiresIn is copied as is.
                return new CodeRequested(session.expiresIn, broadcastId == null ? "" : broadcastId);
            }
            case 1:
                Intrinsics.checkNotNullParameter(resp, "raw");
                return new AppLatest((AppLatestResponse) this.api.json.decodeFromString(AppLatestResponse.Companion.serializer(), resp));
            case 2: {
                Intrinsics.checkNotNullParameter(resp, "resp");
                SessionResponse session = (SessionResponse) this.api.json.decodeFromString(SessionResponse.Companion.serializer(), resp);
                String sessionToken = session.sessionToken;
                // Unlike kind 0, a missing token is an error: the branch throws
                // IllegalArgumentException with a fixed message instead of building Verified.
                if (sessionToken == null) {
                    throw new IllegalArgumentException("verify: session_token \u063a\u0627\u0626\u0628\u0629 \u0641\u064a \u0631\u062f\u0651 200");
                }
                return new Verified(session.expiresIn, sessionToken);
            }
            case 3:
                Intrinsics.checkNotNullParameter(resp, "resp");
                return new Subscription((SubscriptionResponse) this.api.json.decodeFromString(SubscriptionResponse.Companion.serializer(), resp));
            case 4:
                Intrinsics.checkNotNullParameter(resp, "resp");
                return new CardsUploaded((CardUploadResult) this.api.json.decodeFromString(CardUploadResult.Companion.serializer(), resp));
            case 5:
                Intrinsics.checkNotNullParameter(resp, "resp");
                // Only networkName survives; the rest of the profile response is discarded. Kind
                // 18 takes the identical path.
                return new ProfileUpdated(((ProfileResponse) this.api.json.decodeFromString(ProfileResponse.Companion.serializer(), resp)).networkName);
            case 6:
                Intrinsics.checkNotNullParameter(resp, "resp");
                return new PortalSetup((PortalSetupResponse) this.api.json.decodeFromString(PortalSetupResponse.Companion.serializer(), resp));
            case 7:
                Intrinsics.checkNotNullParameter(resp, "resp");
                return new TelegramLinked((TelegramLinkResponse) this.api.json.decodeFromString(TelegramLinkResponse.Companion.serializer(), resp));
            case 8:
                Intrinsics.checkNotNullParameter(resp, "resp");
                return new Customers((CustomersResponse) this.api.json.decodeFromString(CustomersResponse.Companion.serializer(), resp));
            case 9: {
                Intrinsics.checkNotNullParameter(resp, "resp");
                SessionResponse session = (SessionResponse) this.api.json.decodeFromString(SessionResponse.Companion.serializer(), resp);
                String sessionToken = session.sessionToken;
                if (sessionToken == null) {
                    // Same rule as kind 2: no token means an exception rather than a Refreshed
                    // result.
                    throw new IllegalArgumentException("refresh: session_token \u063a\u0627\u0626\u0628\u0629 \u0641\u064a \u0631\u062f\u0651 200");
                }
                return new Refreshed(session.expiresIn, sessionToken);
            }
            case 10:
                Intrinsics.checkNotNullParameter(resp, "resp");
                // The body must be a JSON array; ListSerializer decodes each element as a
                // WalletOut.
                return new WalletList((List) this.api.json.decodeFromString(ListSerializer(WalletOut.Companion.serializer()), resp));
            case 11: {
                Intrinsics.checkNotNullParameter(resp, "resp");
                // The response object is unpacked, so BalanceTransactions carries its list and
                // flag rather than the response itself.
                BalanceTransactionsResponse balance = (BalanceTransactionsResponse) this.api.json.decodeFromString(BalanceTransactionsResponse.Companion.serializer(), resp);
                return new BalanceTransactions(balance.transactions, balance.truncated);
            }
            case 12:
                Intrinsics.checkNotNullParameter(resp, "resp");
                return new Notifications((NotificationsResponse) this.api.json.decodeFromString(NotificationsResponse.Companion.serializer(), resp));
            case 13:
                Intrinsics.checkNotNullParameter(resp, "resp");
                return new ReportsPayload((ReportSummary) this.api.json.decodeFromString(ReportSummary.Companion.serializer(), resp));
            case 14:
                Intrinsics.checkNotNullParameter(resp, "resp");
                return new PackageFound((PlanOut) this.api.json.decodeFromString(PlanOut.Companion.serializer(), resp));
            case 15:
                Intrinsics.checkNotNullParameter(resp, "resp");
                // The only branch that skips decoding: the raw body text is wrapped unchanged, and
                // api is not touched.
                return new ExportPayload(resp);
            case 16:
                Intrinsics.checkNotNullParameter(resp, "resp");
                return new CustomerPurchases((CustomerPurchasesResponse) this.api.json.decodeFromString(CustomerPurchasesResponse.Companion.serializer(), resp));
            case 17:
                Intrinsics.checkNotNullParameter(resp, "resp");
                return new TopupAttemptStatus((TopupAttemptStatusOut) this.api.json.decodeFromString(TopupAttemptStatusOut.Companion.serializer(), resp));
            case 18:
                Intrinsics.checkNotNullParameter(resp, "resp");
                // Same decoding and wrapping as kind 5.
                return new ProfileUpdated(((ProfileResponse) this.api.json.decodeFromString(ProfileResponse.Companion.serializer(), resp)).networkName);
            case 19:
                Intrinsics.checkNotNullParameter(resp, "raw");
                return new CapturePatterns((CaptureContract.PatternsResponse) this.api.json.decodeFromString(CaptureContract.PatternsResponse.Companion.serializer(), resp));
            case 20:
                Intrinsics.checkNotNullParameter(resp, "resp");
                return new CreditAccounts((CreditAccountResponse) this.api.json.decodeFromString(CreditAccountResponse.Companion.serializer(), resp));
            case 21:
                Intrinsics.checkNotNullParameter(resp, "resp");
                // Same decoding and result as SecondaryResponseMapper kind 9.
                return new Channel((ChannelResponse) this.api.json.decodeFromString(ChannelResponse.Companion.serializer(), resp));
            case 22:
                Intrinsics.checkNotNullParameter(resp, "resp");
                // Keeps only the marked field of the response.
                return new NotificationsMarked(((MarkedReadResponse) this.api.json.decodeFromString(MarkedReadResponse.Companion.serializer(), resp)).marked);
            case 23:
                Intrinsics.checkNotNullParameter(resp, "resp");
                // Identical to kind 4.
                return new CardsUploaded((CardUploadResult) this.api.json.decodeFromString(CardUploadResult.Companion.serializer(), resp));
            case 24:
                Intrinsics.checkNotNullParameter(resp, "resp");
                // Kinds 14, 24 and 26 all decode a PlanOut and differ only in the wrapper:
                // PackageFound, PackageArchived or PackageSaved.
                return new PackageArchived((PlanOut) this.api.json.decodeFromString(PlanOut.Companion.serializer(), resp));
            case 25:
                Intrinsics.checkNotNullParameter(resp, "resp");
                return new TopupCatalog((TopupCatalogOut) this.api.json.decodeFromString(TopupCatalogOut.Companion.serializer(), resp));
            case 26:
                Intrinsics.checkNotNullParameter(resp, "resp");
                return new PackageSaved((PlanOut) this.api.json.decodeFromString(PlanOut.Companion.serializer(), resp));
            case 27:
                Intrinsics.checkNotNullParameter(resp, "resp");
                return new ManualSaleDone((ManualSaleResponse) this.api.json.decodeFromString(ManualSaleResponse.Companion.serializer(), resp));
            case 28:
                Intrinsics.checkNotNullParameter(resp, "resp");
                // Same WalletSaved result that SecondaryResponseMapper kinds 1, 2 and 5 produce.
                return new WalletSaved((WalletOut) this.api.json.decodeFromString(WalletOut.Companion.serializer(), resp));
            // Catches kind 29 and any value outside 0 to 28, including negatives; each such value
            // yields a TopupAttemptCreated holding only attemptId.
            default:
                Intrinsics.checkNotNullParameter(resp, "resp");
                return new TopupAttemptCreated(((CreateTopupAttemptResponse) this.api.json.decodeFromString(CreateTopupAttemptResponse.Companion.serializer(), resp)).attemptId);
        }
    }
}
