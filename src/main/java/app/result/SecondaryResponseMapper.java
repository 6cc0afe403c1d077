/*
 * Second table of response decoders, used the same way as ResponseMapper: a fixed kind picks the
 * serializer, and map casts the body to String, decodes it with the client's json instance and
 * wraps the result. Branches cover kinds 0 to 11; kind 12 and every other value fall to the
 * default, which decodes a list of plans. Several kinds overlap with each other and with
 * ResponseMapper, producing the same result classes.
 */
package app.result;

import com.pelmetia.tenant.core.CaptureContract;
import com.pelmetia.tenant.core.CardCategorySummary;
import com.pelmetia.tenant.core.ChannelResponse;
import com.pelmetia.tenant.core.PlanOut;
import com.pelmetia.tenant.core.SetupReadinessResponse;
import com.pelmetia.tenant.core.WalletOut;
import com.pelmetia.tenant.customers.CreditAccountDto;
import com.pelmetia.tenant.network.ApiClient;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import mapping.Mapper;

import static kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer;

public final class SecondaryResponseMapper implements Mapper {
    /**
     * There is no range check; a mistyped kind decodes as a plan list rather than failing.
     */
    public final int kind;
    public final ApiClient api;

    public SecondaryResponseMapper(ApiClient apiClient, int kind) {
        this.kind = kind;
        this.api = apiClient;
    }

    @Override
    public final Object map(Object body) {
        // A non-String body fails this cast; a null body is rejected by the branch's null check.
        String resp = (String) body;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(resp, "raw");
                // Only the acknowledged field of the response is kept.
                return new SmsAcknowledged(((CaptureContract.SmsAckResponse) this.api.json.decodeFromString(CaptureContract.SmsAckResponse.Companion.serializer(), resp)).acknowledged);
            case 1:
                Intrinsics.checkNotNullParameter(resp, "resp");
                // Kinds 1, 2 and 5 are identical. Kind 3 decodes the same body but wraps it as
                // WalletFound.
                return new WalletSaved((WalletOut) this.api.json.decodeFromString(WalletOut.Companion.serializer(), resp));
            case 2:
                Intrinsics.checkNotNullParameter(resp, "resp");
                return new WalletSaved((WalletOut) this.api.json.decodeFromString(WalletOut.Companion.serializer(), resp));
            case 3:
                Intrinsics.checkNotNullParameter(resp, "resp");
                return new WalletFound((WalletOut) this.api.json.decodeFromString(WalletOut.Companion.serializer(), resp));
            case 4:
                Intrinsics.checkNotNullParameter(resp, "resp");
                // Decodes a single CreditAccountDto, unlike ResponseMapper kind 20, which decodes
                // a CreditAccountResponse into CreditAccounts.
                return new CreditAccount((CreditAccountDto) this.api.json.decodeFromString(CreditAccountDto.Companion.serializer(), resp));
            case 5:
                Intrinsics.checkNotNullParameter(resp, "resp");
                return new WalletSaved((WalletOut) this.api.json.decodeFromString(WalletOut.Companion.serializer(), resp));
            case 6:
                Intrinsics.checkNotNullParameter(resp, "resp");
                // Same PlanOut decoding and PackageSaved wrapper as ResponseMapper kind 26.
                return new PackageSaved((PlanOut) this.api.json.decodeFromString(PlanOut.Companion.serializer(), resp));
            case 7:
                Intrinsics.checkNotNullParameter(resp, "raw");
                return new SmsDeliveries((CaptureContract.SmsDeliveriesResponse) this.api.json.decodeFromString(CaptureContract.SmsDeliveriesResponse.Companion.serializer(), resp));
            case 8:
                Intrinsics.checkNotNullParameter(resp, "resp");
                return new SetupReadiness((SetupReadinessResponse) this.api.json.decodeFromString(SetupReadinessResponse.Companion.serializer(), resp));
            case 9:
                Intrinsics.checkNotNullParameter(resp, "resp");
                // Produces the same Channel result as ResponseMapper kind 21.
                return new Channel((ChannelResponse) this.api.json.decodeFromString(ChannelResponse.Companion.serializer(), resp));
            case 10:
                Intrinsics.checkNotNullParameter(resp, "raw");
                // Keeps only the stored flag of the upload response.
                return new CaptureUploaded(((CaptureContract.UploadResponse) this.api.json.decodeFromString(CaptureContract.UploadResponse.Companion.serializer(), resp)).stored);
            case 11:
                Intrinsics.checkNotNullParameter(resp, "resp");
                // Expects a JSON array; each element decodes as a CardCategorySummary.
                return new CardsSummary((List) this.api.json.decodeFromString(ListSerializer(CardCategorySummary.Companion.serializer()), resp));
            default:
                Intrinsics.checkNotNullParameter(resp, "resp");
                // Also expects a JSON array, decoded element by element into PlanOut values;
                // malformed input throws from decodeFromString.
                return new Plans((List) this.api.json.decodeFromString(ListSerializer(PlanOut.Companion.serializer()), resp));
        }
    }
}
