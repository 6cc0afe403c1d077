/*
 * Wraps a single phone string for a one-time-password request and converts it through
 * kotlinx.serialization as an object with one required element, phone. The nested $serializer
 * singleton holds the descriptor. Its deserialize loop sets seen to 1 once phone is read, then
 * passes seen to the masked constructor, which raises a missing-field exception if phone never
 * appeared. Companion.serializer() returns that singleton for formats to use.
 */
package com.pelmetia.tenant.core;

import util.HashHelper;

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

public final class OtpRequest {

    public static final Companion Companion = new Companion();

    public final String phone;

    // Used by the serializer; the phone field is required.
    public OtpRequest(int seen, String phone) {
        // Only bit 1 matters. When the input object has no phone, seen stays 0, and 0 & 1 = 0
        // triggers the exception.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            // The helper throws, so this line only closes the branch and keeps phone from being
            // assigned on that path.
            throw null;
        }
        this.phone = phone;
    }

    /**
     * Direct constructor; unlike the serializer path, it performs no check on phone.
     */
    public OtpRequest(String phone) {
        this.phone = phone;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality rests only on phone, compared with Intrinsics.areEqual, which treats two nulls
        // as equal.
        return (other instanceof OtpRequest) && Intrinsics.areEqual(this.phone, ((OtpRequest) other).phone);
    }

    public int hashCode() {
        // Uses only phone, the same single field as equals, so equal objects share a hash.
        return this.phone.hashCode();
    }

    public String toString() {
        return HashHelper.finish(new StringBuilder("OtpRequest(phone="), this.phone, ")");
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Descriptor with one element, so index 0 is the only valid element index in
            // deserialize and serialize.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.OtpRequest", serializer, 1);
            pluginDescriptor.addElement("phone", false);
            descriptor = pluginDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public final OtpRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            int seen = 0;
            String phone = null;
            boolean reading = true;
            while (reading) {
                // -1 signals the end of the object. Every other index is checked before anything
                // is decoded.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else {
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    phone = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    // Plain assignment instead of OR is enough because there is a single bit. A
                    // repeated phone simply overwrites the earlier value.
                    seen = 1;
                }
            }
            // Closing the structure before construction lets the format consume the end of the
            // object first.
            compositeDecoder.endStructure(serialDescriptor);
            return new OtpRequest(seen, phone);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, OtpRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // phone is always written because the descriptor marks it as required.
            compositeEncoder.encodeStringElement(serialDescriptor, 0, value.phone);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (OtpRequest) value);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer serializer() {
            return OtpRequest.$serializer.INSTANCE;
        }
    }
}
