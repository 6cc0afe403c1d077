/*
 * Carries one purchase record and maps it to and from a seven-key structure with
 * kotlinx.serialization. deserialize reads elements in any order and sets one bit of seen per
 * element index. It hands the mask to the masked constructor, which throws when any of the five
 * required keys is missing and nulls the two optional ones that were absent. serialize always
 * writes the required keys, but writes wallet_kind and sender_name only when they are non-null or
 * the encoder asks for defaults. An object with null optional fields therefore round-trips through
 * omitted keys back to nulls.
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
 * One purchase of a customer. The amount is in halalas; source is "manual", "bot", "portal" or
 * another string. wallet_kind and sender_name are optional and null when absent.
 */
public final class CustomerPurchaseDto {

    public static final Companion Companion = new Companion();

    public final String id;
    public final int amount;
    public final String source;
    public final String walletKind;
    public final String createdAt;
    public final String label;
    public final String senderName;

    /**
     * Decoding constructor: bit i of seen is set when element i was read.
     * Absent optional elements take their defaults.
     */
    public CustomerPurchaseDto(int seen, String id, int amount, String source, String walletKind, String createdAt, String label, String senderName) {
        // 55 is 1+2+4+16+32, the bits for id, amount, source, created_at and label. Bits 8 and 64
        // are left out because those keys are optional. Example: a payload lacking only label
        // gives 1+2+4+8+16+64 = 95, and 95 & 55 = 23, which is not 55, so it throws.
        if (55 != (seen & 55)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 55, $serializer.INSTANCE.getDescriptor());
            // Reached only if the helper returns. It stops the constructor before any field is
            // assigned.
            throw null;
        }
        this.id = id;
        this.amount = amount;
        this.source = source;
        // When bit 8 is clear the argument is ignored and the field is null, whatever the caller
        // passed. For example, seen 55 gives walletKind null.
        this.walletKind = (seen & 8) == 0 ? null : walletKind;
        this.createdAt = createdAt;
        this.label = label;
        // Same rule for sender_name with bit 64. A decoded explicit null and an absent key both
        // end up null.
        this.senderName = (seen & 64) == 0 ? null : senderName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CustomerPurchaseDto)) return false;
        CustomerPurchaseDto other = (CustomerPurchaseDto) obj;
        return Intrinsics.areEqual(this.id, other.id) &&
                this.amount == other.amount &&
                Intrinsics.areEqual(this.source, other.source) &&
                Intrinsics.areEqual(this.walletKind, other.walletKind) &&
                Intrinsics.areEqual(this.createdAt, other.createdAt) &&
                Intrinsics.areEqual(this.label, other.label) &&
                Intrinsics.areEqual(this.senderName, other.senderName);
    }

    @Override
    public final int hashCode() {
        int result = this.id.hashCode();
        result = result * 31 + Integer.hashCode(this.amount);
        result = result * 31 + this.source.hashCode();
        // Null optional fields contribute 0 here, matching equals where two nulls compare equal.
        // The required String fields are hashed directly.
        result = result * 31 + (this.walletKind == null ? 0 : this.walletKind.hashCode());
        result = result * 31 + this.createdAt.hashCode();
        result = result * 31 + this.label.hashCode();
        result = result * 31 + (this.senderName == null ? 0 : this.senderName.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "CustomerPurchaseDto(id=" + this.id + ", amount=" + this.amount + ", source=" + this.source + ", walletKind=" + this.walletKind + ", createdAt=" + this.createdAt + ", label=" + this.label + ", senderName=" + this.senderName + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // INSTANCE is set by its field declaration, which runs before this static block, so
            // the descriptor receives a non-null serializer.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.customers.CustomerPurchaseDto", INSTANCE, 7);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("amount", false);
            serialDescriptor.addElement("source", false);
            // true marks the element optional. Decoding may finish without it, and its bit 8 is
            // excluded from the required mask 55.
            serialDescriptor.addElement("wallet_kind", true);
            serialDescriptor.addElement("created_at", false);
            serialDescriptor.addElement("label", false);
            serialDescriptor.addElement("sender_name", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The nullable wrappers at indexes 3 and 6 let those elements carry an explicit null
            // as well as a string. The other five take non-null values.
            return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final CustomerPurchaseDto deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int seen = 0;
            String id = null;
            // 0 is only a placeholder. If bit 2 is never set, the constructor throws before this
            // value is used.
            int amount = 0;
            String source = null;
            String walletKind = null;
            String createdAt = null;
            String label = null;
            String senderName = null;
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
                        amount = input.decodeIntElement(descriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        source = input.decodeStringElement(descriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        // An explicit null in the input still sets bit 8 and yields the same null
                        // field as an absent key.
                        walletKind = (String) input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, walletKind);
                        seen |= 8;
                        break;
                    case 4:
                        createdAt = input.decodeStringElement(descriptor, 4);
                        seen |= 16;
                        break;
                    case 5:
                        label = input.decodeStringElement(descriptor, 5);
                        seen |= 32;
                        break;
                    case 6:
                        senderName = (String) input.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, senderName);
                        seen |= 64;
                        break;
                    default:
                        // Any index other than -1 and 0 through 6 ends decoding with
                        // UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            return new CustomerPurchaseDto(seen, id, amount, source, walletKind, createdAt, label, senderName);
        }

        public final void serialize(Encoder encoder, CustomerPurchaseDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeStringElement(descriptor, 0, value.id);
            output.encodeIntElement(descriptor, 1, value.amount);
            output.encodeStringElement(descriptor, 2, value.source);
            // When the encoder does not encode defaults, a null walletKind writes no key and a
            // non-null one is always written. Decoding an omitted key then restores null through
            // the constructor.
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.walletKind != null) {
                output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, value.walletKind);
            }
            output.encodeStringElement(descriptor, 4, value.createdAt);
            output.encodeStringElement(descriptor, 5, value.label);
            if (output.shouldEncodeElementDefault(descriptor, 6) || value.senderName != null) {
                output.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, value.senderName);
            }
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (CustomerPurchaseDto) value);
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
