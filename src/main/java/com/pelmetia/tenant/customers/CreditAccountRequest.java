package com.pelmetia.tenant.customers;

import V0.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import m1.UnknownFieldException;

import p1.CompositeDecoder;

import q1.GeneratedSerializer;
import q1.IntSerializer;
import q1.M_2;
import q1.PluginGeneratedSerialDescriptor;
import q1.StringSerializer;

import s1.r_2;

/**
 * Request body with a ceiling in halalas and a nonce. Both are required when decoding.
 */
public final class CreditAccountRequest {

    public static final Companion Companion = new Companion();

    public final int ceilingHalalas;
    public final String nonce;

    // seenMask marks which properties were present when decoding
    public CreditAccountRequest(int seenMask, int ceilingHalalas, String nonce) {
        // Both bits must be present: ceiling_halalas sets 1 and nonce sets 2, so a full decode
        // gives 3.
        if (3 != (seenMask & 3)) {
            M_2.e(seenMask, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.ceilingHalalas = ceilingHalalas;
        this.nonce = nonce;
    }

    /**
     * Builds a request directly with no mask check. nonce must still be non-null, because hashCode
     * dereferences it.
     */
    public CreditAccountRequest(int ceilingHalalas, String nonce) {
        this.ceilingHalalas = ceilingHalalas;
        this.nonce = nonce;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CreditAccountRequest)) return false;
        final CreditAccountRequest creditAccountRequest = (CreditAccountRequest) obj;
        return this.ceilingHalalas == creditAccountRequest.ceilingHalalas &&
               Intrinsics.a(this.nonce, creditAccountRequest.nonce);
    }

    @Override
    public final int hashCode() {
        // Example: a ceiling of 500 and the nonce "a" hash to 500 * 31 + 97 = 15597.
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
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.customers.CreditAccountRequest", INSTANCE, 2);
            serialDesc.m("ceiling_halalas", false);
            serialDesc.m("nonce", false);
            descriptor = serialDesc;
        }

        private $serializer() {}

        @Override public final KSerializer[] childSerializers() {
            return new KSerializer[] {
                IntSerializer.a,          // ceiling_halalas
                StringSerializer.a        // nonce
            };
        }

        @Override public final CreditAccountRequest deserialize(Decoder decoder) {
            Intrinsics.e(decoder, "decoder");
            final SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder decoder2 = decoder.a(descriptor);
            int i = 0;
            boolean missingField = true;

            int ceilingHalalas = 0;
            String nonce = null;

            while (missingField) {
                final int fieldId = decoder2.g(descriptor);
                switch (fieldId) {
                    case -1 -> missingField = false;
                    case 0 -> {
                        ceilingHalalas = decoder2.u(descriptor, 0);
                        i |= 1;
                    }
                    case 1 -> {
                        nonce = decoder2.s(descriptor, 1);
                        i |= 2;
                    }
                    default -> throw new UnknownFieldException(fieldId);
                }
            }
            decoder2.v(descriptor);
            return new CreditAccountRequest(i, ceilingHalalas, nonce);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, CreditAccountRequest value) {
            Intrinsics.e(encoder, "encoder");
            Intrinsics.e(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            r_2 encoder2 = encoder.a(serialDescriptor);
            // Writes ceiling_halalas as index 0 before nonce as index 1, matching the descriptor
            // order.
            encoder2.r(0, value.ceilingHalalas, serialDescriptor);
            encoder2.v(serialDescriptor, 1, value.nonce);
            encoder2.w(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (CreditAccountRequest) value);
        }

        @Override public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return CreditAccountRequest.$serializer.INSTANCE;
        }
    }
}
