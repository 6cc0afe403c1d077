/*
 * Carries one optional network name and serializes it under the key network_name through
 * kotlinx.serialization. The nested serializer reads the element when it is present and records it
 * in a one-bit mask. The mask-taking constructor turns an absent element into null. Equality and
 * hashing depend on that single field, with null hashing to zero.
 */
package com.pelmetia.tenant.core;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class ProfileResponse {
    public static final Companion Companion = new Companion();

    public final String networkName;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer _serializer = new $serializer();
            INSTANCE = _serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.ProfileResponse", _serializer, 1);
            // The true flag marks network_name as optional, so input without it decodes without a
            // missing-field error.
            pluginGeneratedSerialDescriptor.addElement("network_name", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            // The nullable wrapper lets an explicit null in the input decode as null instead of
            // failing.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public ProfileResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            int seen = 0;
            boolean reading = true;
            String networkName = null;
            while (reading) {
                int index = composite.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    networkName = composite.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, networkName);
                    // Bit 0 records that the key occurred, even when its value was an explicit
                    // null.
                    seen |= 1;
                } else {
                    // Any index other than 0 names a field the descriptor lacks and stops
                    // decoding.
                    throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(desc);
            return new ProfileResponse(seen, networkName);
        }

        public void serialize(Encoder encoder, ProfileResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(desc);
            // the optional name is written when it is set or when defaults are encoded
            if (composite.shouldEncodeElementDefault(desc, 0) || value.networkName != null) {
                composite.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, value.networkName);
            }
            composite.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (ProfileResponse) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * No element is required, so any mask is accepted. For example, seen 0 gives a null
     * networkName, and seen 1 keeps the decoded value, which may itself be null.
     */
    public ProfileResponse(int seen, String networkName) {
        if ((seen & 1) == 0) {
            this.networkName = null;
        } else {
            this.networkName = networkName;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileResponse)) {
            return false;
        }
        return Intrinsics.areEqual(this.networkName, ((ProfileResponse) other).networkName);
    }

    @Override
    public int hashCode() {
        // Null hashes to 0, which stays consistent with equals treating two null names as equal.
        String name = this.networkName;
        if (name == null) {
            return 0;
        }
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "ProfileResponse(networkName=" + this.networkName + ")";
    }
}
