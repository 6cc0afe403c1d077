/*
 * Carries one ledger entry and converts it to and from a nine-key structure with
 * kotlinx.serialization. Four keys are required: id, type, amount and created_at. The other five
 * are optional nullable values: the two ceiling integers and the payer, wallet and sender strings.
 * deserialize builds a bitmask of the element indexes it read and passes it to the masked
 * constructor. That constructor throws when a required bit is missing and nulls every optional
 * field whose bit is clear. serialize mirrors this by omitting a null optional element unless the
 * encoder asks for defaults, so decoding its output restores the same nulls.
 */
package com.pelmetia.tenant.customers;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * One entry of a credit account ledger. type is ceiling_raise, ceiling_lower, debit_sale,
 * credit_transfer or another string. Amounts are in halalas. The ceiling and transfer details are
 * optional and null when absent.
 */
public final class LedgerEntryDto {

    public static final Companion Companion = new Companion();

    public final String id;
    public final String type;
    public final int amount;
    /**
     * Boxed so that an absent or null ceiling stays distinct from a ceiling of 0.
     */
    public final Integer ceilingBefore;
    public final Integer ceilingAfter;
    public final String payerName;
    public final String walletKind;
    public final String senderName;
    public final String createdAt;

    /**
     * Decoding constructor: bit i of seen is set when element i was read.
     * Absent optional elements take their defaults.
     */
    public LedgerEntryDto(int seen, String id, String type, int amount, Integer ceilingBefore, Integer ceilingAfter, String payerName, String walletKind, String senderName, String createdAt) {
        // 263 is 1+2+4+256, the bits for id, type, amount and created_at. Example: those four plus
        // both ceilings give 1+2+4+8+16+256 = 287, and 287 & 263 = 263, so construction passes
        // with payerName, walletKind and senderName null.
        if (263 != (seen & 263)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 263, $serializer.INSTANCE.getDescriptor());
            // Keeps the constructor from continuing if the helper returns.
            throw null;
        }
        this.id = id;
        this.type = type;
        this.amount = amount;
        // Bits 8 through 128 belong to the five optional elements at indexes 3 to 7. A clear bit
        // forces null regardless of the argument.
        this.ceilingBefore = (seen & 8) == 0 ? null : ceilingBefore;
        this.ceilingAfter = (seen & 16) == 0 ? null : ceilingAfter;
        this.payerName = (seen & 32) == 0 ? null : payerName;
        this.walletKind = (seen & 64) == 0 ? null : walletKind;
        this.senderName = (seen & 128) == 0 ? null : senderName;
        this.createdAt = createdAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LedgerEntryDto)) return false;
        LedgerEntryDto other = (LedgerEntryDto) obj;
        return Intrinsics.areEqual(this.id, other.id) &&
                Intrinsics.areEqual(this.type, other.type) &&
                this.amount == other.amount &&
                Intrinsics.areEqual(this.ceilingBefore, other.ceilingBefore) &&
                Intrinsics.areEqual(this.ceilingAfter, other.ceilingAfter) &&
                Intrinsics.areEqual(this.payerName, other.payerName) &&
                Intrinsics.areEqual(this.walletKind, other.walletKind) &&
                Intrinsics.areEqual(this.senderName, other.senderName) &&
                Intrinsics.areEqual(this.createdAt, other.createdAt);
    }

    @Override
    public final int hashCode() {
        int result = this.id.hashCode();
        result = result * 31 + this.type.hashCode();
        result = result * 31 + Integer.hashCode(this.amount);
        // Each optional field contributes 0 when null, keeping hashCode in step with equals, where
        // two nulls compare equal.
        result = result * 31 + (this.ceilingBefore == null ? 0 : this.ceilingBefore.hashCode());
        result = result * 31 + (this.ceilingAfter == null ? 0 : this.ceilingAfter.hashCode());
        result = result * 31 + (this.payerName == null ? 0 : this.payerName.hashCode());
        result = result * 31 + (this.walletKind == null ? 0 : this.walletKind.hashCode());
        result = result * 31 + (this.senderName == null ? 0 : this.senderName.hashCode());
        result = result * 31 + this.createdAt.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "LedgerEntryDto(id=" + this.id + ", type=" + this.type + ", amount=" + this.amount + ", ceilingBefore=" + this.ceilingBefore + ", ceilingAfter=" + this.ceilingAfter + ", payerName=" + this.payerName + ", walletKind=" + this.walletKind + ", senderName=" + this.senderName + ", createdAt=" + this.createdAt + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // This element order sets the indexes used by the bit values, the switch cases, the
            // encode calls and the mask 263. Inserting an element shifts every later index and its
            // bit.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.customers.LedgerEntryDto", INSTANCE, 9);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("type", false);
            serialDescriptor.addElement("amount", false);
            // true marks elements 3 to 7 as optional, matching their absence from the required
            // mask.
            serialDescriptor.addElement("ceiling_before", true);
            serialDescriptor.addElement("ceiling_after", true);
            serialDescriptor.addElement("payer_name", true);
            serialDescriptor.addElement("wallet_kind", true);
            serialDescriptor.addElement("sender_name", true);
            serialDescriptor.addElement("created_at", false);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Indexes 3 to 7 use nullable wrappers so each can carry an explicit null. The other
            // four take non-null values.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE};
        }

        @Override
        public final LedgerEntryDto deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int seen = 0;
            String id = null;
            String type = null;
            // Placeholder only. The constructor throws unless bit 4 shows amount was read.
            int amount = 0;
            Integer ceilingBefore = null;
            Integer ceilingAfter = null;
            String payerName = null;
            String walletKind = null;
            String senderName = null;
            String createdAt = null;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = input.decodeStringElement(descriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        type = input.decodeStringElement(descriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        amount = input.decodeIntElement(descriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        // An explicit null sets bit 8 just like a value does, so the field ends up
                        // null either way.
                        ceilingBefore = (Integer) input.decodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, ceilingBefore);
                        seen |= 8;
                        break;
                    case 4:
                        ceilingAfter = (Integer) input.decodeNullableSerializableElement(descriptor, 4, IntSerializer.INSTANCE, ceilingAfter);
                        seen |= 16;
                        break;
                    case 5:
                        payerName = (String) input.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, payerName);
                        seen |= 32;
                        break;
                    case 6:
                        walletKind = (String) input.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, walletKind);
                        seen |= 64;
                        break;
                    case 7:
                        senderName = (String) input.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, senderName);
                        seen |= 128;
                        break;
                    case 8:
                        createdAt = input.decodeStringElement(descriptor, 8);
                        // 256 is the bit for index 8, the highest bit the required mask checks.
                        seen |= 256;
                        break;
                    default:
                        // Any index not handled above ends decoding with UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            return new LedgerEntryDto(seen, id, type, amount, ceilingBefore, ceilingAfter, payerName, walletKind, senderName, createdAt);
        }

        public final void serialize(Encoder encoder, LedgerEntryDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeStringElement(descriptor, 0, value.id);
            output.encodeStringElement(descriptor, 1, value.type);
            output.encodeIntElement(descriptor, 2, value.amount);
            // Example: an entry with ceilingBefore 500 and ceilingAfter null writes
            // ceiling_before. It skips ceiling_after when the encoder does not encode defaults.
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.ceilingBefore != null) {
                output.encodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, value.ceilingBefore);
            }
            if (output.shouldEncodeElementDefault(descriptor, 4) || value.ceilingAfter != null) {
                output.encodeNullableSerializableElement(descriptor, 4, IntSerializer.INSTANCE, value.ceilingAfter);
            }
            if (output.shouldEncodeElementDefault(descriptor, 5) || value.payerName != null) {
                output.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, value.payerName);
            }
            if (output.shouldEncodeElementDefault(descriptor, 6) || value.walletKind != null) {
                output.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, value.walletKind);
            }
            if (output.shouldEncodeElementDefault(descriptor, 7) || value.senderName != null) {
                output.encodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, value.senderName);
            }
            // created_at is written last, after the optional elements, keeping descriptor order.
            output.encodeStringElement(descriptor, 8, value.createdAt);
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (LedgerEntryDto) value);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
