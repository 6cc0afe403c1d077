/*
 * Carries four optional plan changes, two integers and two raw JSON elements, and converts them to
 * and from a kotlinx.serialization structure with snake_case keys. The descriptor in $serializer
 * marks every element optional, so deserialize never rejects a missing key. Instead it records the
 * keys it sees as bits in seenFields, and the bit-checking constructor turns each unseen key into
 * null. serialize mirrors this: it leaves out each null field unless the encoder asks for
 * defaults. The two JSON fields can hold any JsonElement on the decode path, while the public
 * constructor accepts only JsonPrimitive values.
 */
package com.pelmetia.tenant.core;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;

/**
 * All fields are nullable and optional; a null field is left out of the encoded form
 * unless the encoder asks for defaults.
 *
 * [priceHalalas], [speedMbps], [durationSeconds], and [dataBytes] are serialized as
 * {@code price_halalas / speed_mbps / duration_seconds / data_bytes}.
 */
public final class UpdatePlanRequest {
    /**
     * Static handle to the serializer, matching the Kotlin companion object.
     */
    public static final Companion Companion = new Companion();
    /**
     * A null here means the key was either absent or explicitly null in the input; once the object
     * is built, the two cases cannot be told apart.
     */
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Integer priceHalalas;
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Integer speedMbps;
    /**
     * Kept as an undecoded JSON element, so a decoded request can carry a number, a string or a
     * structured value here, and the caller must interpret it.
     */
    @org.jetbrains.annotations.Nullable()
    public final JsonElement durationSeconds;
    @org.jetbrains.annotations.Nullable()
    public final JsonElement dataBytes;
    
    /**
     * Used by the serializer; seenFields has one bit per decoded property.
     */
    public UpdatePlanRequest(int seenFields, java.lang.Integer priceHalalas, java.lang.Integer speedMbps,
            JsonElement durationSeconds, JsonElement dataBytes) {
        // Bits 1, 2, 4 and 8 stand for elements 0 to 3. For example, the input {"speed_mbps":100}
        // yields seenFields 2, so speedMbps is 100 and the other three fields are null.
        if ((seenFields & 1) == 0) {
            this.priceHalalas = null;
        } else {
            this.priceHalalas = priceHalalas;
        }
        if ((seenFields & 2) == 0) {
            this.speedMbps = null;
        } else {
            this.speedMbps = speedMbps;
        }
        if ((seenFields & 4) == 0) {
            this.durationSeconds = null;
        } else {
            this.durationSeconds = durationSeconds;
        }
        if ((seenFields & 8) == 0) {
            this.dataBytes = null;
            return;
        }
        this.dataBytes = dataBytes;
    }
    
    /**
     * Both JSON parameters are narrowed to JsonPrimitive here, even though the fields and the
     * decode path accept any JsonElement.
     */
    public UpdatePlanRequest(@org.jetbrains.annotations.Nullable()
    java.lang.Integer priceHalalas, @org.jetbrains.annotations.Nullable()
    java.lang.Integer speedMbps, @org.jetbrains.annotations.Nullable()
    JsonPrimitive durationSeconds, @org.jetbrains.annotations.Nullable()
    JsonPrimitive dataBytes) {
        this.priceHalalas = priceHalalas;
        this.speedMbps = speedMbps;
        this.durationSeconds = durationSeconds;
        this.dataBytes = dataBytes;
    }
    
    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdatePlanRequest)) {
            return false;
        }
        UpdatePlanRequest request = (UpdatePlanRequest) other;
        java.lang.Integer priceHalalas = request.priceHalalas;
        // Each comparison goes through Intrinsics.areEqual, so matching nulls count as equal, and
        // JSON fields compare by JsonElement equality.
        if (!Intrinsics.areEqual(this.priceHalalas, priceHalalas)) {
            return false;
        }
        if (!Intrinsics.areEqual(speedMbps, request.speedMbps)) {
            return false;
        }
        if (!Intrinsics.areEqual(durationSeconds, request.durationSeconds)) {
            return false;
        }
        if (!Intrinsics.areEqual(dataBytes, request.dataBytes)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public final int hashCode() {
        java.lang.Integer priceHalalas = this.priceHalalas;
        // Standard 31-multiplier chain in field order, with each null adding 0. Worked example:
        // price 5 with the rest null gives 5*31 = 155, then 155*31 = 4805, then 4805*31 = 148955,
        // plus 0, which is 148955.
        int withPrice = (priceHalalas == null ? 0 : priceHalalas.hashCode()) * 31;
        java.lang.Integer speedMbps = this.speedMbps;
        int withSpeed = (withPrice + (speedMbps == null ? 0 : speedMbps.hashCode())) * 31;
        JsonElement durationSeconds = this.durationSeconds;
        int withDuration = (withSpeed + (durationSeconds == null ? 0 : durationSeconds.hashCode())) * 31;
        JsonElement dataBytes = this.dataBytes;
        return withDuration + (dataBytes != null ? dataBytes.hashCode() : 0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String toString() {
        // Null fields print as null, and the JSON fields print through their own toString.
        return "UpdatePlanRequest(priceHalalas=" + priceHalalas + ", speedMbps=" + speedMbps + ", durationSeconds="
                + durationSeconds + ", dataBytes=" + dataBytes + ")";
    }
    
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;
        
        static {
            // All four elements are added as optional, and their order fixes indices 0 to 3 in
            // price, speed, duration, data order. Those indices drive both the decode loop and the
            // seenFields bits.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.UpdatePlanRequest", INSTANCE, 4);
            generatedDescriptor.addElement("price_halalas", true);
            generatedDescriptor.addElement("speed_mbps", true);
            generatedDescriptor.addElement("duration_seconds", true);
            generatedDescriptor.addElement("data_bytes", true);
            descriptor = generatedDescriptor;
        }
        
        @java.lang.Override()
        public final UpdatePlanRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            // The locals start as null, but the constructor still decides each field by its bit
            // rather than by these initial values.
            int seenFields = 0;
            java.lang.Integer priceHalalas = null;
            java.lang.Integer speedMbps = null;
            JsonElement durationSeconds = null;
            JsonElement dataBytes = null;
            int reading = 1;
            while (reading != 0) {
                // The loop runs until the decoder returns -1, meaning it has no more elements.
                int index = composite.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index != 3) {
                                    // An index above 3 is not part of this descriptor, so decoding
                                    // stops with an error.
                                    throw new UnknownFieldException(index);
                                }
                                // JsonElementSerializer takes the JSON value as it stands, without
                                // converting it to a number. It works only when the decoder is the
                                // Json format's decoder.
                                dataBytes = (JsonElement) composite.decodeNullableSerializableElement(descriptor, 3, JsonElementSerializer.INSTANCE, dataBytes);
                                seenFields |= 8;
                                continue;
                            }
                            durationSeconds = (JsonElement) composite.decodeNullableSerializableElement(descriptor, 2, JsonElementSerializer.INSTANCE, durationSeconds);
                            seenFields |= 4;
                            continue;
                        }
                        speedMbps = (java.lang.Integer) composite.decodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, speedMbps);
                        seenFields |= 2;
                        continue;
                    }
                    // If a key repeats, its branch runs again: the latest value wins and the bit
                    // stays set.
                    priceHalalas = (java.lang.Integer) composite.decodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, priceHalalas);
                    seenFields |= 1;
                    continue;
                }
                reading = 0;
            }
            composite.endStructure(descriptor);
            return new UpdatePlanRequest(seenFields, priceHalalas, speedMbps, durationSeconds, dataBytes);
        }
        
        public final void serialize(Encoder encoder, UpdatePlanRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            // The same pattern repeats for all four fields: a field is written when it is non-null
            // or the format wants defaults. For example, with defaults off, a request with only
            // price 500 set encodes just price_halalas.
            boolean encodePriceDefault = composite.shouldEncodeElementDefault(descriptor, 0);
            java.lang.Integer priceHalalas = value.priceHalalas;
            if (encodePriceDefault || priceHalalas != null) {
                composite.encodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, priceHalalas);
            }
            boolean encodeSpeedDefault = composite.shouldEncodeElementDefault(descriptor, 1);
            java.lang.Integer speedMbps = value.speedMbps;
            if (encodeSpeedDefault || speedMbps != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, speedMbps);
            }
            boolean encodeDurationDefault = composite.shouldEncodeElementDefault(descriptor, 2);
            JsonElement durationSeconds = value.durationSeconds;
            if (encodeDurationDefault || durationSeconds != null) {
                // Encoding the JSON fields also goes through JsonElementSerializer, so this
                // serializer only works with Json encoders.
                composite.encodeNullableSerializableElement(descriptor, 2, JsonElementSerializer.INSTANCE, durationSeconds);
            }
            boolean encodeDataDefault = composite.shouldEncodeElementDefault(descriptor, 3);
            JsonElement dataBytes = value.dataBytes;
            if (encodeDataDefault || dataBytes != null) {
                composite.encodeNullableSerializableElement(descriptor, 3, JsonElementSerializer.INSTANCE, dataBytes);
            }
            composite.endStructure(descriptor);
        }
        
        @java.lang.Override()
        public void serialize(Encoder encoder, java.lang.Object value) {
            // Untyped bridge for the serializer interface. A value of another type fails at the
            // cast.
            serialize(encoder, (UpdatePlanRequest) value);
        }
        
        private $serializer() {
        }
        
        @java.lang.Override()
        public final KSerializer[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            KSerializer priceSerializer = BuiltinSerializersKt.getNullable(intSerializer);
            KSerializer speedSerializer = BuiltinSerializersKt.getNullable(intSerializer);
            JsonElementSerializer node = JsonElementSerializer.INSTANCE;
            // Entries follow element-index order: two nullable int serializers, then two nullable
            // JSON element serializers.
            return new KSerializer[]{priceSerializer, speedSerializer, BuiltinSerializersKt.getNullable(node), BuiltinSerializersKt.getNullable(node)};
        }
        
        @java.lang.Override()
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
        
        @java.lang.Override()
        public KSerializer[] typeParametersSerializers() {
            // The class is not generic, so the list of type-argument serializers is empty.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
    
    public static final class Companion {
        
        public final KSerializer serializer() {
            // Every call returns the single INSTANCE.
            return $serializer.INSTANCE;
        }
    }
}
