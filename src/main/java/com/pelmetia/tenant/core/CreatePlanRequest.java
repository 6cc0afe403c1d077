/*
 * Holds a required integer priceHalalas and optional durationSeconds, dataBytes and speedMbps, and
 * serializes them with kotlinx.serialization. The nested serializer decodes elements in any order
 * into locals and a bitmask. The mask constructor then enforces the price and nulls any optional
 * value that was absent. Encoding always writes the price and writes each optional value when it
 * is non-null or the format writes defaults. A second constructor builds the object directly from
 * all four values.
 */
package com.pelmetia.tenant.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

public final class CreatePlanRequest {
    public static final Companion Companion = new Companion();

    /**
     * A Long rather than an Integer, so values beyond Integer.MAX_VALUE fit; null when data_bytes
     * was absent or null.
     */
    public final Long dataBytes;

    public final Integer durationSeconds;

    /**
     * A primitive int, so it is never null; decoding rejects input that lacks price_halalas.
     */
    public final int priceHalalas;

    /**
     * Null when speed_mbps is absent or explicitly null.
     */
    public final Integer speedMbps;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Index order is price_halalas 0, duration_seconds 1, data_bytes 2, speed_mbps 3; only
            // price_halalas is marked required.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.CreatePlanRequest", INSTANCE, 4);
            desc.addElement("price_halalas", false);
            desc.addElement("duration_seconds", true);
            desc.addElement("data_bytes", true);
            desc.addElement("speed_mbps", true);
            descriptor = desc;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // One serializer per index: a plain Int for the price, then a nullable Int, a nullable
            // Long and a nullable Int for the three optional values.
            return new KSerializer[]{intSerializer, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(intSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(intSerializer)};
        }

        @Override
        public CreatePlanRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            // Bit 1 is the price, 2 duration, 4 data and 8 speed, so input holding the price and
            // speed gives 1 | 8 = 9.
            int seenFields = 0;
            // Starts at 0 but is kept only when bit 1 is set; otherwise construction fails.
            int priceHalalas = 0;
            Object durationSeconds = null;
            Object dataBytes = null;
            Object speedMbps = null;
            boolean reading = true;
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                // -1 ends the element loop.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    priceHalalas = compositeDecoder.decodeIntElement(serialDescriptor, 0);
                    seenFields |= 1;
                } else if (index == 1) {
                    durationSeconds = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, durationSeconds);
                    seenFields |= 2;
                } else if (index == 2) {
                    // Decoded with the Long serializer so it matches the Long field and the
                    // nullable Long child serializer.
                    dataBytes = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, LongSerializer.INSTANCE, dataBytes);
                    seenFields |= 4;
                } else if (index == 3) {
                    speedMbps = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, speedMbps);
                    seenFields |= 8;
                } else {
                    // An index beyond 3 matches no element.
                    throw new UnknownFieldException(index);
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // The mask lets the constructor tell an absent optional value from one that was read.
            return new CreatePlanRequest(seenFields, priceHalalas, (Integer) durationSeconds, (Long) dataBytes, (Integer) speedMbps);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, CreatePlanRequest createPlanRequest) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(createPlanRequest, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // Required, so it is written first and without a condition.
            compositeEncoder.encodeIntElement(serialDescriptor, 0, createPlanRequest.priceHalalas);
            // Optional values are omitted only when null and the encoder wants no defaults. An omitted value
            // reads back as null, so the object round-trips.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || createPlanRequest.durationSeconds != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, createPlanRequest.durationSeconds);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || createPlanRequest.dataBytes != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, LongSerializer.INSTANCE, createPlanRequest.dataBytes);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || createPlanRequest.speedMbps != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, createPlanRequest.speedMbps);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Typed bridge; a value of another type fails the cast.
            serialize(encoder, (CreatePlanRequest) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    /**
     * Compares the primitive price with != and the three boxed values by value through
     * Intrinsics.areEqual, so equal numbers in separate boxes still match.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CreatePlanRequest)) {
            return false;
        }
        CreatePlanRequest createPlanRequest = (CreatePlanRequest) other;
        if (this.priceHalalas != createPlanRequest.priceHalalas) {
            return false;
        }
        if (!Intrinsics.areEqual(this.durationSeconds, createPlanRequest.durationSeconds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dataBytes, createPlanRequest.dataBytes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.speedMbps, createPlanRequest.speedMbps)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, and each later field is folded in with
        // multiplier 31 and null as 0. With price 500 and no optional values: 500 * 31 = 15500,
        // times 31 = 480500, times 31 = 14895500, plus 0.
        int priceHash = Integer.hashCode(this.priceHalalas) * 31;
        Integer durationSeconds = this.durationSeconds;
        int speedHash = 0;
        int withDuration = (priceHash + (durationSeconds == null ? 0 : durationSeconds.hashCode())) * 31;
        Long dataBytes = this.dataBytes;
        int withData = (withDuration + (dataBytes == null ? 0 : dataBytes.hashCode())) * 31;
        Integer speedMbps = this.speedMbps;
        if (speedMbps != null) {
            speedHash = speedMbps.hashCode();
        }
        return withData + speedHash;
    }

    @Override
    public final String toString() {
        // Lists all four fields with their labels; null values print as "null".
        return "CreatePlanRequest(priceHalalas=" + this.priceHalalas + ", durationSeconds=" + this.durationSeconds + ", dataBytes=" + this.dataBytes + ", speedMbps=" + this.speedMbps + ")";
    }

    /**
     * Decoding constructor; values whose bit is missing are discarded in favour of null.
     */
    public CreatePlanRequest(int seenFields, int priceHalalas, Integer durationSeconds, Long dataBytes, Integer speedMbps) {
        if (1 != (seenFields & 1)) {
            // When bit 1 (the price) is absent, the library helper throws a missing-field
            // exception.
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.priceHalalas = priceHalalas;
        // Example: mask 9 keeps priceHalalas and speedMbps and sets durationSeconds and dataBytes
        // to null.
        if ((seenFields & 2) == 0) {
            this.durationSeconds = null;
        } else {
            this.durationSeconds = durationSeconds;
        }
        if ((seenFields & 4) == 0) {
            this.dataBytes = null;
        } else {
            this.dataBytes = dataBytes;
        }
        if ((seenFields & 8) == 0) {
            this.speedMbps = null;
        } else {
            this.speedMbps = speedMbps;
        }
    }

    /**
     * Stores the four values as given. A null optional value is then left out of the output unless
     * the format writes defaults.
     */
    public CreatePlanRequest(int priceHalalas, Integer durationSeconds, Long dataBytes, Integer speedMbps) {
        this.priceHalalas = priceHalalas;
        this.durationSeconds = durationSeconds;
        this.dataBytes = dataBytes;
        this.speedMbps = speedMbps;
    }
}
