/*
 * Carries a credit ceiling and a nonce string, and converts them to and from a keyed structure
 * through kotlinx.serialization. Code builds it with the two-argument constructor. Decoding builds
 * it with the mask constructor, which $serializer.deserialize calls after reading both elements in
 * any order and recording each in a bit. Both elements are required, and serialize always writes
 * both.
 */
package com.pelmetia.tenant.customers;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

public final class CreditAccountRequest {

    public static final Companion Companion = new Companion();

    /**
     * Sent as ceiling_halalas, mask bit 0.
     */
    public final int ceilingHalalas;
    /**
     * Sent as nonce, mask bit 1; hashCode dereferences it, so it must be non-null.
     */
    public final String nonce;

    // seenMask marks which properties were present when decoding
    public CreditAccountRequest(int seenMask, int ceilingHalalas, String nonce) {
        // 3 covers bits 0 and 1. Example: an input with only ceiling_halalas gives mask 1, and 1 &
        // 3 is 1, so the missing nonce is reported as a missing field.
        if (3 != (seenMask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, $serializer.INSTANCE.getDescriptor());
            // Ends the constructor even if the helper returns.
            throw null;
        }
        this.ceilingHalalas = ceilingHalalas;
        this.nonce = nonce;
    }

    /**
     * Direct constructor for callers in code; it runs no presence check, so the caller supplies
     * both values.
     */
    public CreditAccountRequest(int ceilingHalalas, String nonce) {
        this.ceilingHalalas = ceilingHalalas;
        this.nonce = nonce;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CreditAccountRequest)) return false;
        final CreditAccountRequest creditAccountRequest = (CreditAccountRequest) other;
        return this.ceilingHalalas == creditAccountRequest.ceilingHalalas &&
               Intrinsics.areEqual(this.nonce, creditAccountRequest.nonce);
    }

    @Override
    public final int hashCode() {
        // Example: ceilingHalalas 500 and nonce "a" (hash 97) give 500 * 31 + 97 = 15597.
        int result = Integer.hashCode(this.ceilingHalalas);
        result = result * 31 + this.nonce.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "CreditAccountRequest(ceilingHalalas=" + this.ceilingHalalas + ", nonce=" + this.nonce + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();

        private static final SerialDescriptor descriptor;

        static {
            // Both elements are marked non-optional, matching the mask 3 the constructor requires.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.customers.CreditAccountRequest", INSTANCE, 2);
            serialDesc.addElement("ceiling_halalas", false);
            serialDesc.addElement("nonce", false);
            descriptor = serialDesc;
        }

        private $serializer() {}

        @Override public final KSerializer[] childSerializers() {
            // Order must match descriptor indexes: int serializer at 0, string serializer at 1.
            return new KSerializer[] {
                IntSerializer.INSTANCE,          // ceiling_halalas
                StringSerializer.INSTANCE        // nonce
            };
        }

        @Override public final CreditAccountRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            final SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int seenMask = 0;
            boolean reading = true;

            // The placeholders survive only if their bit is set; otherwise the constructor throws.
            int ceilingHalalas = 0;
            String nonce = null;

            while (reading) {
                // A return of -1 ends the loop; a repeated key overwrites the earlier value.
                final int fieldId = input.decodeElementIndex(descriptor);
                switch (fieldId) {
                    case -1 -> reading = false;
                    case 0 -> {
                        ceilingHalalas = input.decodeIntElement(descriptor, 0);
                        seenMask |= 1;
                    }
                    case 1 -> {
                        nonce = input.decodeStringElement(descriptor, 1);
                        seenMask |= 2;
                    }
                    // An index other than 0 or 1 is not defined by the descriptor.
                    default -> throw new UnknownFieldException(fieldId);
                }
            }
            input.endStructure(descriptor);
            // Both keys present gives seenMask 3 and a valid request.
            return new CreditAccountRequest(seenMask, ceilingHalalas, nonce);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, CreditAccountRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // Writes both elements unconditionally, in index order, since neither is optional.
            output.encodeIntElement(serialDescriptor, 0, value.ceilingHalalas);
            output.encodeStringElement(serialDescriptor, 1, value.nonce);
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped interface entry point; casts and delegates to the typed overload.
            serialize(encoder, (CreditAccountRequest) value);
        }

        @Override public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the shared $serializer instance.
            return CreditAccountRequest.$serializer.INSTANCE;
        }
    }
}
