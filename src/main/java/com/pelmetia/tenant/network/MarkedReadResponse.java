/*
 * Holds the reply that carries one required integer, `marked`, and the kotlinx.serialization
 * serializer that reads and writes it. The nested $serializer walks the decoder's element indexes,
 * records in a bit mask whether `marked` arrived, and passes that mask to the constructor, which
 * throws when the field is missing. Writing always emits the single element at index 0. The
 * Companion hands out the one shared serializer instance.
 */
package com.pelmetia.tenant.network;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.encoding.CompositeDecoder;

/**
 * Response body holding the single `marked` count; the field is required, so there is no default.
 */
public final class MarkedReadResponse {

    /**
     * The entry point other code uses to reach $serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion();

    /**
     * Set once in the constructor and never changed afterwards, so it is safe to read directly.
     */
    public final int marked;

    /**
     * Bit 0 of seen records that `marked` was decoded: seen = 1 passes, seen = 0 does not.
     */
    public MarkedReadResponse(int seen, int marked) {
        if (1 != (seen & 1)) {
            // The library compares seen with the required mask 1 and builds its error from the
            // descriptor's element names, so the message names `marked`.
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            // Construction never completes when bit 0 is clear; the throw stops it even if the
            // call above returns.
            throw null;
        }
        this.marked = marked;
    }

    /**
     * Equality and hash cover only `marked`, matching the one serialized field.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MarkedReadResponse)) return false;
        MarkedReadResponse response = (MarkedReadResponse) other;
        // For example, two replies that both decoded marked = 4 are equal, whatever else differs
        // about how they arrived.
        return marked == response.marked;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(marked);
    }

    @Override
    public final String toString() {
        return "MarkedReadResponse(marked=" + marked + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * The only reader and writer of this type. It is reached through Companion.serializer(), and
     * its indexes must follow the descriptor built in the static block.
     */
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public final MarkedReadResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            // One descriptor is used for begin, every element call and end, so that the format
            // sees one consistent structure.
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int marked = 0;
            int seen = 0;
            // Index -1 ends the object and 0 is `marked`; any other index throws. A repeated
            // `marked` key overwrites the earlier value.
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index != 0) {
                    throw new UnknownFieldException(index);
                } else {
                    // Index 0 is read as a plain int. A value that is not an integer fails inside
                    // the decoder before seen is set.
                    marked = compositeDecoder.decodeIntElement(serialDescriptor, 0);
                    seen = 1;
                }
            }
            // The structure is closed before the object is built, so a decode error here leaves no
            // half-made instance.
            compositeDecoder.endStructure(serialDescriptor);
            // If `marked` never arrived, seen is still 0 and the constructor rejects it rather
            // than reporting 0.
            return new MarkedReadResponse(seen, marked);
        }

        /**
         * `marked` is written every time, even when it is 0, because the element is required and
         * there is no default to leave out.
         */
        public final void serialize(Encoder encoder, MarkedReadResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            compositeEncoder.encodeIntElement(serialDescriptor, 0, value.marked);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped bridge for the KSerializer interface. A value that is not a
            // MarkedReadResponse fails here with ClassCastException.
            serialize(encoder, (MarkedReadResponse) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Position 0 pairs with element 0 (`marked`) and must stay in the same order as the
            // descriptor.
            return new KSerializer[] { IntSerializer.INSTANCE };
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Private, so the static block creates the only instance.
         */
        private $serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The type has no generic parameters, so there are no parameter serializers.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            // INSTANCE is assigned before the descriptor is built, because the descriptor takes
            // the serializer as its owner.
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The element count of 1 must match the single index 0 used by deserialize and
            // serialize.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.network.TenantHttpClient.MarkedReadResponse", serializer, 1);
            // The false flag marks the element as not optional. A reply without it leaves seen at
            // 0, and the constructor rejects it.
            pluginDescriptor.addElement("marked", false);
            descriptor = pluginDescriptor;
        }
    }
}
