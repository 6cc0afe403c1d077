/*
 * Bundles one CreditAccountDto, a ledger list and a truncated flag, and converts them to and from
 * a keyed structure through kotlinx.serialization. The ledger's serializer sits as a Lazy in slot
 * 1 of the static serializers array. It is built on first use and then shared by childSerializers,
 * deserialize and serialize, which all read that slot. The account uses CreditAccountDto's
 * serializer directly, and the flag uses the boolean serializer. Decoding reads elements in any
 * order into a bit mask, and the mask constructor rejects input lacking any of the three.
 */
package com.pelmetia.tenant.customers;

import kotlin.LazyKt;
import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.UnknownFieldException;

import p0.SerializerSupplier;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.encoding.CompositeEncoder;

public final class CreditAccountResponse {

    public static final Companion Companion = new Companion();

    // lazily created child serializers, indexed by property position
    public static final Lazy[] serializers;

    /**
     * account (bit 0), ledger (bit 1) and truncated (bit 2) are all required elements.
     */
    public final CreditAccountDto account;
    /**
     * Raw List; its element type is whatever the serializer held in lazy slot 1 produces.
     */
    public final List ledger;
    public final boolean truncated;

    // seenMask marks which properties were present when decoding
    public CreditAccountResponse(int seenMask, CreditAccountDto account, List ledger, boolean truncated) {
        // 7 covers bits 0 to 2. Example: mask 5 means ledger never arrived, and 5 & 7 is 5, not 7,
        // so decoding fails.
        if (7 != (seenMask & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.account = account;
        this.ledger = ledger;
        this.truncated = truncated;
    }

    static {
        // Only slot 1 is filled; slots 0 and 2 stay null because account and truncated use
        // directly referenced serializers, and the code reads only slot 1.
        serializers = new Lazy[] {
            null,
            LazyKt.lazy(new SerializerSupplier(16)),    // ledger
            null
        };
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CreditAccountResponse)) return false;
        final CreditAccountResponse creditAccountResponse = (CreditAccountResponse) other;
        return Intrinsics.areEqual(this.account, creditAccountResponse.account) &&
               Intrinsics.areEqual(this.ledger, creditAccountResponse.ledger) &&
               this.truncated == creditAccountResponse.truncated;
    }

    @Override
    public final int hashCode() {
        // account and ledger are dereferenced directly; both are set whenever decoding succeeds.
        int result = this.account.hashCode();
        result = result * 31 + this.ledger.hashCode();
        result = result * 31 + Boolean.hashCode(this.truncated);
        return result;
    }

    @Override
    public final String toString() {
        return "CreditAccountResponse(account=" + this.account + ", ledger=" + this.ledger + ", truncated=" + this.truncated + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();

        private static final SerialDescriptor descriptor;

        static {
            // Three required elements; their indexes 0 to 2 drive the decode switch and the encode
            // calls.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.customers.CreditAccountResponse", INSTANCE, 3);
            serialDesc.addElement("account", false);
            serialDesc.addElement("ledger", false);
            serialDesc.addElement("truncated", false);
            descriptor = serialDesc;
        }

        private $serializer() {}

        @Override public final KSerializer[] childSerializers() {
            // getValue builds the ledger serializer on the first call and returns that same
            // instance afterwards.
            final Lazy[] lazyArray = CreditAccountResponse.serializers;
            return new KSerializer[] {
                CreditAccountDto.$serializer.INSTANCE,
                (KSerializer) lazyArray[1].getValue(),
                BooleanSerializer.INSTANCE
            };
        }

        @Override public final CreditAccountResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            final SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            final Lazy[] lazyArray = CreditAccountResponse.serializers;

            int seenMask = 0;
            boolean reading = true;

            CreditAccountDto account = null;
            List ledger = null;
            // Placeholders only; the constructor rejects any of them whose bit was not set.
            boolean truncated = false;

            while (reading) {
                final int fieldId = input.decodeElementIndex(descriptor);
                switch (fieldId) {
                    case -1 -> reading = false;
                    case 0 -> {
                        // The nested structure is decoded with CreditAccountDto's serializer, so
                        // that class's own four-field check also applies; the current value is
                        // passed as the previous one.
                        account = (CreditAccountDto) input.decodeSerializableElement(
                                descriptor, 0,
                                CreditAccountDto.$serializer.INSTANCE,
                                account
                        );
                        seenMask |= 1;
                    }
                    case 1 -> {
                        // Uses the same lazy ledger serializer as childSerializers and serialize,
                        // so encoding and decoding agree on the list format.
                        ledger = (List) input.decodeSerializableElement(
                                descriptor, 1,
                                (KSerializer) lazyArray[1].getValue(),
                                ledger
                        );
                        seenMask |= 2;
                    }
                    case 2 -> {
                        truncated = input.decodeBooleanElement(descriptor, 2);
                        seenMask |= 4;
                    }
                    // An index outside 0..2 is not defined by the descriptor.
                    default -> throw new UnknownFieldException(fieldId);
                }
            }
            input.endStructure(descriptor);
            // All three read gives seenMask 1|2|4 = 7 and a complete response.
            return new CreditAccountResponse(seenMask, account, ledger, truncated);
        }

        public final void serialize(Encoder encoder, CreditAccountResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);

            // Writes in index order (account, ledger, truncated), each unconditionally since none
            // is optional.
            output.encodeSerializableElement(serialDescriptor, 0, CreditAccountDto.$serializer.INSTANCE, value.account);
            final Lazy[] lazyArray = CreditAccountResponse.serializers;
            output.encodeSerializableElement(
                    serialDescriptor, 1,
                    (KSerializer) lazyArray[1].getValue(),
                    value.ledger
            );
            output.encodeBooleanElement(serialDescriptor, 2, value.truncated);
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped interface entry point; the cast fails for any other type.
            serialize(encoder, (CreditAccountResponse) value);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the shared $serializer instance.
            return CreditAccountResponse.$serializer.INSTANCE;
        }
    }
}
