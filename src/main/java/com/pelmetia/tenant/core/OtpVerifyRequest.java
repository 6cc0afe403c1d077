/*
 * Carries a phone string and a one-time code for verification, and converts them through
 * kotlinx.serialization as an object with two required elements: phone at index 0 and code at
 * index 1. The $serializer singleton decodes elements in whatever order the format reports them,
 * setting bit 1 for phone and bit 2 for code. It hands that mask to the masked constructor, which
 * raises a missing-field exception unless both bits are set. Encoding writes both elements in
 * index order, and equals, hashCode and toString all use both fields.
 */
package com.pelmetia.tenant.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

public final class OtpVerifyRequest {

    public static final Companion Companion = new Companion();

    public final String code;

    public final String phone;

    // Used by the serializer; each bit of seen marks a decoded field, both are required.
    public OtpVerifyRequest(int seen, String phone, String code) {
        // Mask 3 covers both bits. Input with only phone gives seen 1; 1 & 3 = 1 is not 3, so the
        // exception names code as missing.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            // The helper does not return; this line only ends the branch before the final fields
            // are set.
            throw null;
        }
        this.phone = phone;
        this.code = code;
    }

    /**
     * Only phone is checked for null here; code is stored as passed.
     */
    public OtpVerifyRequest(String phone, String code) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        this.phone = phone;
        this.code = code;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OtpVerifyRequest)) {
            return false;
        }
        OtpVerifyRequest otpVerifyRequest = (OtpVerifyRequest) other;
        // phone is compared first, then code, each with Intrinsics.areEqual, so two nulls count as
        // equal.
        return Intrinsics.areEqual(this.phone, otpVerifyRequest.phone) && Intrinsics.areEqual(this.code, otpVerifyRequest.code);
    }

    public int hashCode() {
        // Standard 31-based combination of the two field hashes. For example, a phone hash of 2
        // and a code hash of 5 give 2 * 31 + 5 = 67.
        return this.code.hashCode() + (this.phone.hashCode() * 31);
    }

    public String toString() {
        // Produces OtpVerifyRequest(phone=<phone>, code=<code>), with both fields in declaration
        // order.
        return "OtpVerifyRequest(phone=" + this.phone + ", code=" + this.code + ")";
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Two non-optional elements. Their order sets indices 0 and 1, which every method of
            // this serializer uses.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.OtpVerifyRequest", serializer, 2);
            pluginDescriptor.addElement("phone", false);
            pluginDescriptor.addElement("code", false);
            descriptor = pluginDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // String serializers for phone and code, in index order.
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        @Override
        public final OtpVerifyRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            int seen = 0;
            boolean reading = true;
            String phone = null;
            String code = null;
            while (reading) {
                // Returns -1 when no elements remain, which stops the loop.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    phone = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else {
                    if (index != 1) {
                        // An index above 1 is not declared by the descriptor and aborts decoding.
                        throw new UnknownFieldException(index);
                    }
                    code = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                    seen |= 2;
                }
            }
            // The structure is closed before the constructor validates the mask.
            compositeDecoder.endStructure(serialDescriptor);
            return new OtpVerifyRequest(seen, phone, code);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, OtpVerifyRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // Both elements are always written, phone first, matching the descriptor indices.
            compositeEncoder.encodeStringElement(serialDescriptor, 0, value.phone);
            compositeEncoder.encodeStringElement(serialDescriptor, 1, value.code);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (OtpVerifyRequest) value);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer serializer() {
            return OtpVerifyRequest.$serializer.INSTANCE;
        }
    }
}
