/*
 * Builds list serializers for DTO list properties on first use, chosen by an integer kind. Each
 * call wraps an element serializer in a new ArrayListSerializer. That element serializer comes
 * from the element type's Companion, or is the built-in String serializer for kind 19. A kind with
 * no case throws IllegalStateException, so each new list property needs its own case here.
 */
package p0;

import com.pelmetia.tenant.core.CatalogPackageOut;
import com.pelmetia.tenant.core.CatalogWalletOut;
import com.pelmetia.tenant.core.RejectedRow;
import com.pelmetia.tenant.customers.LedgerEntryDto;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Supplies the list serializer of one DTO property on first use. The kind picks the property:
 * 6 CardUploadResult.rejected, 9 TopupCatalogOut.owner_wallets, 10 TopupCatalogOut.packages,
 * 16 CreditAccountResponse.ledger, 19 MarkNotificationsReadRequest.ids.
 */
public final class SerializerSupplier implements Function0 {

    private final int kind;

    public SerializerSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // The kinds are not contiguous; only 6, 9, 10, 16 and 19 are handled.
        switch (this.kind) {
            case 6:
                return new ArrayListSerializer(RejectedRow.Companion.serializer());
            case 9:
                return new ArrayListSerializer(CatalogWalletOut.Companion.serializer());
            case 10:
                return new ArrayListSerializer(CatalogPackageOut.Companion.serializer());
            case 16:
                return new ArrayListSerializer(LedgerEntryDto.Companion.serializer());
            case 19:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            default:
                // The kind goes into the message so a failure points to the unmatched property.
                throw new IllegalStateException("unknown serializer kind " + this.kind);
        }
    }
}
