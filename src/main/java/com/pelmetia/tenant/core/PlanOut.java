/*
 * Represents a plan record and converts it through kotlinx.serialization under snake_case element
 * names. The record has an id, status, price, optional duration, data and speed values, a
 * commission percentage and two timestamp strings. Its only constructor takes a bit mask: the
 * $serializer singleton reads elements by index into locals, ORs one bit per element into seen,
 * and passes everything on. That constructor requires the bits for id, status, price_halalas,
 * created_at and updated_at, and it fills an absent duration, data, speed or commission with null
 * or 0. Encoding mirrors this: it skips those four optional elements when they hold their default
 * and the format does not ask for defaults.
 */
package com.pelmetia.tenant.core;

import util.HashHelper;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

public final class PlanOut {

    public static final Companion Companion = new Companion();

    /**
     * Boxed so it can hold null, which is both the value stored when data_bytes is absent and a
     * value the nullable serializer can decode.
     */
    public final Long dataBytes;

    /**
     * Null when duration_seconds is absent or explicitly null in the input.
     */
    public final Integer durationSeconds;

    public final String id;
    /**
     * Value of the required element price_halalas; as a primitive it can never be null.
     */
    public final int priceHalalas;

    /**
     * Null when speed_mbps is absent or explicitly null.
     */
    public final Integer speedMbps;

    public final String status;

    public final String createdAt;

    public final String updatedAt;
    /**
     * Value of the optional element commission_percent. It is 0 when the input omits it, and 0 is
     * also the value the encoder may leave out.
     */
    public final int commissionPercent;

    // Used by the serializer; bits of seen mark decoded fields, absent optional ones get their defaults.
    public PlanOut(int seen, String id, String status, int priceHalalas, Integer durationSeconds, Long dataBytes, Integer speedMbps, int commissionPercent, String createdAt, String updatedAt) {
        // 391 is 256 + 128 + 4 + 2 + 1, the bits of indices 8, 7, 2, 1 and 0, so the optional bits
        // 8, 16, 32 and 64 are excluded. For example, input with everything except created_at
        // gives seen 383, and 383 & 391 = 263 is not 391, so the exception is raised.
        if (391 != (seen & 391)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 391, $serializer.INSTANCE.getDescriptor());
            // The helper throws; this statement only ends the branch, so no final field is
            // assigned on that path.
            throw null;
        }
        this.id = id;
        this.status = status;
        this.priceHalalas = priceHalalas;
        // Each optional bit is tested on its own, and a clear bit stores the default in place of
        // the passed argument. For example, input without duration_seconds leaves bit 8 clear, so
        // durationSeconds becomes null.
        if ((seen & 8) == 0) {
            this.durationSeconds = null;
        } else {
            this.durationSeconds = durationSeconds;
        }
        if ((seen & 16) == 0) {
            this.dataBytes = null;
        } else {
            this.dataBytes = dataBytes;
        }
        if ((seen & 32) == 0) {
            this.speedMbps = null;
        } else {
            this.speedMbps = speedMbps;
        }
        // An absent commission_percent yields 0, the same value the encoder treats as a default it
        // may skip.
        if ((seen & 64) == 0) {
            this.commissionPercent = 0;
        } else {
            this.commissionPercent = commissionPercent;
        }
        // created_at and updated_at need no bit test here because the mask check above already
        // required them.
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlanOut)) {
            return false;
        }
        PlanOut planOut = (PlanOut) other;
        // Primitive fields are compared with ==, and reference fields with Intrinsics.areEqual, so
        // two null optional fields compare equal.
        return Intrinsics.areEqual(this.id, planOut.id) && Intrinsics.areEqual(this.status, planOut.status) && this.priceHalalas == planOut.priceHalalas && Intrinsics.areEqual(this.durationSeconds, planOut.durationSeconds) && Intrinsics.areEqual(this.dataBytes, planOut.dataBytes) && Intrinsics.areEqual(this.speedMbps, planOut.speedMbps) && this.commissionPercent == planOut.commissionPercent && Intrinsics.areEqual(this.createdAt, planOut.createdAt) && Intrinsics.areEqual(this.updatedAt, planOut.updatedAt);
    }

    public int hashCode() {
        // Starts from id's hash times 31, then folds in status and priceHalalas through HashHelper
        // with multiplier 31.
        int statusHash = HashHelper.mixString(this.id.hashCode() * 31, 31, this.status);
        int priceHash = HashHelper.mixInt(this.priceHalalas, statusHash, 31);
        Integer duration = this.durationSeconds;
        // Each nullable field adds 0 when null, and the running value is multiplied by 31 before
        // the next field. For example, a null duration leaves priceHash * 31.
        int durationHash = (priceHash + (duration == null ? 0 : duration.hashCode())) * 31;
        Long bytes = this.dataBytes;
        int bytesHash = (durationHash + (bytes == null ? 0 : bytes.hashCode())) * 31;
        Integer speed = this.speedMbps;
        int speedHash = (bytesHash + (speed != null ? speed.hashCode() : 0)) * 31;
        // commissionPercent and createdAt are folded in through HashHelper, and updatedAt's hash
        // is added last with no further multiply.
        return this.updatedAt.hashCode() + HashHelper.mixString(HashHelper.mixInt(this.commissionPercent, speedHash, 31), 31, this.createdAt);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("PlanOut(id=");
        sb.append(this.id);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", priceHalalas=");
        sb.append(this.priceHalalas);
        sb.append(", durationSeconds=");
        // StringBuilder.append prints a null optional field as null.
        sb.append(this.durationSeconds);
        sb.append(", dataBytes=");
        sb.append(this.dataBytes);
        sb.append(", speedMbps=");
        sb.append(this.speedMbps);
        sb.append(", commissionPercent=");
        sb.append(this.commissionPercent);
        sb.append(", createdAt=");
        sb.append(this.createdAt);
        sb.append(", updatedAt=");
        // HashHelper.finish receives the builder, updatedAt and the closing parenthesis, and
        // returns the final text.
        return HashHelper.finish(sb, this.updatedAt, ")");
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Nine elements whose addElement order fixes indices 0 to 8. The deserialize switch,
            // the childSerializers array, the seen bits and serialize all rely on those indices,
            // so any reordering must change all of them together.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.PlanOut", serializer, 9);
            pluginDescriptor.addElement("id", false);
            pluginDescriptor.addElement("status", false);
            pluginDescriptor.addElement("price_halalas", false);
            // true marks the element optional. The four optional elements are exactly the ones the
            // masked constructor defaults and whose bits are absent from 391.
            pluginDescriptor.addElement("duration_seconds", true);
            pluginDescriptor.addElement("data_bytes", true);
            pluginDescriptor.addElement("speed_mbps", true);
            pluginDescriptor.addElement("commission_percent", true);
            pluginDescriptor.addElement("created_at", false);
            pluginDescriptor.addElement("updated_at", false);
            descriptor = pluginDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // Nullable wrappers let duration_seconds, data_bytes and speed_mbps carry an explicit
            // null. The plain intSerializer is reused for the non-null price and commission
            // entries.
            KSerializer durationSerializer = BuiltinSerializersKt.getNullable(intSerializer);
            KSerializer dataSerializer = BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE);
            KSerializer speedSerializer = BuiltinSerializersKt.getNullable(intSerializer);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Array order must match the descriptor indices.
            return new KSerializer[]{stringSerializer, stringSerializer, intSerializer, durationSerializer, dataSerializer, speedSerializer, intSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public final PlanOut deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            String id = null;
            String status = null;
            Integer durationSeconds = null;
            Long dataBytes = null;
            Integer speedMbps = null;
            String createdAt = null;
            String updatedAt = null;
            // Primitive locals start at 0 so there is always a value to pass; the constructor
            // decides from seen whether that value counts.
            int commissionPercent = 0;
            int seen = 0;
            int priceHalalas = 0;
            boolean reading = true;
            while (reading) {
                // -1 ends the loop. Every other case decodes one element and sets bit 1 << index.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        status = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        priceHalalas = compositeDecoder.decodeIntElement(serialDescriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        // The current local is passed as the previous value for the decoder to use
                        // if the element repeats. An explicit null decodes to null and still sets
                        // bit 8, which stores the same null as absence would.
                        durationSeconds = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, durationSeconds);
                        seen |= 8;
                        break;
                    case 4:
                        dataBytes = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, LongSerializer.INSTANCE, dataBytes);
                        seen |= 16;
                        break;
                    case 5:
                        speedMbps = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, IntSerializer.INSTANCE, speedMbps);
                        seen |= 32;
                        break;
                    case 6:
                        commissionPercent = compositeDecoder.decodeIntElement(serialDescriptor, 6);
                        seen |= 64;
                        break;
                    case 7:
                        createdAt = compositeDecoder.decodeStringElement(serialDescriptor, 7);
                        seen |= 128;
                        break;
                    case 8:
                        updatedAt = compositeDecoder.decodeStringElement(serialDescriptor, 8);
                        seen |= 256;
                        break;
                    default:
                        // Indices above 8 are not declared by the descriptor.
                        throw new UnknownFieldException(index);
                }
            }
            // The structure is closed before the constructor checks the required bits.
            compositeDecoder.endStructure(serialDescriptor);
            return new PlanOut(seen, id, status, priceHalalas, durationSeconds, dataBytes, speedMbps, commissionPercent, createdAt, updatedAt);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, PlanOut value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            compositeEncoder.encodeStringElement(serialDescriptor, 0, value.id);
            compositeEncoder.encodeStringElement(serialDescriptor, 1, value.status);
            // encodeIntElement takes descriptor, index, value, following the descriptor-first order
            // of encodeStringElement.
            compositeEncoder.encodeIntElement(serialDescriptor, 2, value.priceHalalas);
            // Optional fields are written only when set or when defaults must be encoded.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || value.durationSeconds != null) {
                // With a format that omits defaults, a null durationSeconds writes nothing here.
                // Decoding then leaves bit 8 clear and restores null, so the value survives a
                // round trip.
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, value.durationSeconds);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || value.dataBytes != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, LongSerializer.INSTANCE, value.dataBytes);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || value.speedMbps != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, IntSerializer.INSTANCE, value.speedMbps);
            }
            // For commission, the default is 0. A plan with commissionPercent 0 under such a
            // format omits commission_percent, and decoding restores 0 through the constructor.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || value.commissionPercent != 0) {
                compositeEncoder.encodeIntElement(serialDescriptor, 6, value.commissionPercent);
            }
            // created_at and updated_at are always written because decoding requires them.
            compositeEncoder.encodeStringElement(serialDescriptor, 7, value.createdAt);
            compositeEncoder.encodeStringElement(serialDescriptor, 8, value.updatedAt);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (PlanOut) value);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer serializer() {
            // Returns the same singleton on every call.
            return PlanOut.$serializer.INSTANCE;
        }
    }
}
