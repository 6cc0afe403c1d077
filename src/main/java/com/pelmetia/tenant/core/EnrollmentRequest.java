/*
 * Holds a device id and public key and converts them to and from a two-key structure with
 * kotlinx.serialization. Companion.serializer hands out the single $serializer, whose descriptor
 * fixes element 0 as device_id and element 1 as device_pub. deserialize gathers both keys into a
 * bitmask and passes it to the masked constructor, which rejects a structure missing either key.
 * serialize always writes both keys in that order. The two-argument constructor is for building
 * requests in code and does no checks.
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

/**
 * A device's enrollment: its id and public key. The serial name is
 * com.pelmetia.tenant.core.DeviceEnrollmentCore.EnrollmentRequest; that string is what the
 * descriptor exposes.
 */
public final class EnrollmentRequest {

    /**
     * Lets callers get the serializer through Companion.serializer() without naming the nested
     * $serializer class.
     */
    public static final Companion Companion = new Companion();

    public final String deviceId;

    public final String devicePub;

    // Used by the serializer; each bit of seen marks a decoded field, both are required.
    public EnrollmentRequest(int seen, String deviceId, String devicePub) {
        // 3 is binary 11: deviceId sets bit 1 and devicePub sets bit 2. A payload with only
        // device_id yields seen 1, which fails here.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            // Ends the path if the helper returns, so a partial object is never built.
            throw null;
        }
        this.deviceId = deviceId;
        this.devicePub = devicePub;
    }

    /**
     * Neither argument is checked for null in this constructor.
     */
    public EnrollmentRequest(String deviceId, String devicePub) {
        this.deviceId = deviceId;
        this.devicePub = devicePub;
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal, so objects built through the unchecked
     * constructor with null values still compare without throwing here.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EnrollmentRequest)) {
            return false;
        }
        EnrollmentRequest request = (EnrollmentRequest) other;
        return Intrinsics.areEqual(this.deviceId, request.deviceId) && Intrinsics.areEqual(this.devicePub, request.devicePub);
    }

    public int hashCode() {
        // deviceId's hash is multiplied by 31 before devicePub's is added, so swapping the two
        // values changes the result.
        return this.devicePub.hashCode() + (this.deviceId.hashCode() * 31);
    }

    public String toString() {
        // Prints the short name EnrollmentRequest, without the serial name's DeviceEnrollmentCore prefix.
        return "EnrollmentRequest(deviceId=" + this.deviceId + ", devicePub=" + this.devicePub + ")";
    }

    /**
     * Keeps no per-call state, so one shared instance serves every caller. Its descriptor fixes
     * the element order that deserialize, serialize and childSerializers all index into.
     */
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            // INSTANCE is assigned before the descriptor is built, and the descriptor is handed
            // this same object, so both static fields refer to one serializer.
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.DeviceEnrollmentCore.EnrollmentRequest", serializer, 2);
            // Wire keys are device_id and device_pub, at indexes 0 and 1, and both are required.
            pluginDescriptor.addElement("device_id", false);
            pluginDescriptor.addElement("device_pub", false);
            descriptor = pluginDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Both elements decode as non-null strings. The array positions must match the
            // descriptor's element order, device_id first.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        @Override
        public final EnrollmentRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            // seen starts at 0, and the loop ORs in 1 for device_id and 2 for device_pub. A
            // structure holding both keys, in either order, ends at 3.
            int seen = 0;
            boolean reading = true;
            String deviceId = null;
            String devicePub = null;
            while (reading) {
                // -1 is the library's end-of-structure signal. Until it arrives the loop accepts
                // keys in whatever order the input has them.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // This loop does not reject a repeated key. A second device_id replaces the
                    // first value and sets the same bit again.
                    deviceId = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else {
                    // Any index other than -1, 0 or 1 ends decoding with UnknownFieldException.
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    devicePub = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                    seen |= 2;
                }
            }
            // Closes the structure opened by beginStructure. It runs only when the loop ended on
            // -1, not after an exception.
            compositeDecoder.endStructure(serialDescriptor);
            // Bits accumulate across the loop. The constructor, not this method, rejects a missing
            // field.
            return new EnrollmentRequest(seen, deviceId, devicePub);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Always writes both elements, device_id before device_pub, at the same indexes the
         * descriptor declares.
         */
        public final void serialize(Encoder encoder, EnrollmentRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            compositeEncoder.encodeStringElement(serialDescriptor, 0, value.deviceId);
            compositeEncoder.encodeStringElement(serialDescriptor, 1, value.devicePub);
            compositeEncoder.endStructure(serialDescriptor);
        }

        /**
         * Untyped entry point of the serializer interface. The cast throws ClassCastException for
         * any value that is not an EnrollmentRequest.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (EnrollmentRequest) value);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer serializer() {
            return EnrollmentRequest.$serializer.INSTANCE;
        }
    }
}
