/*
 * An immutable catalog package record, carried through kotlinx.serialization: a string id, a name,
 * an integer price and a display string. The nested $serializer decodes elements 0 to 3 in any
 * order and sets bit 1 << index for each one read. It then passes those bits to the bitmask
 * constructor, which rejects the object unless all four arrived. Encoding writes every element
 * unconditionally because none is optional.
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

import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

public final class CatalogPackageOut {
    public static final Companion Companion = new Companion();
    public final String id;
    public final String name;
    /**
     * Encoded as price_halalas; no range check is made, so zero or negative values pass through as
     * they are.
     */
    public final int priceHalalas;
    /**
     * A required string kept separately from priceHalalas; nothing in this class derives one from
     * the other.
     */
    public final String priceDisplay;

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the shared serializer singleton.
            return $serializer.INSTANCE;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CatalogPackageOut)) return false;
        CatalogPackageOut catalogPackageOut = (CatalogPackageOut) other;
        // Compares all four fields, the strings through the null-safe Intrinsics.areEqual.
        return Intrinsics.areEqual(this.id, catalogPackageOut.id) && Intrinsics.areEqual(this.name, catalogPackageOut.name) && this.priceHalalas == catalogPackageOut.priceHalalas && Intrinsics.areEqual(this.priceDisplay, catalogPackageOut.priceDisplay);
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on id and priceDisplay directly, so both must be non-null; the mask check
        // guarantees this for deserialized instances.
        return this.priceDisplay.hashCode() + HashHelper.mixInt(this.priceHalalas, HashHelper.mixString(this.id.hashCode() * 31, 31, this.name), 31);
    }

    @Override
    public final String toString() {
        // Produces CatalogPackageOut(id=..., name=..., priceHalalas=..., priceDisplay=...).
        StringBuilder sb = new StringBuilder("CatalogPackageOut(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", priceHalalas=");
        sb.append(this.priceHalalas);
        sb.append(", priceDisplay=");
        return HashHelper.finish(sb, this.priceDisplay, ")");
    }

    // Used by the serializer; each bit of seen marks an element that was read.
    public CatalogPackageOut(int seen, int priceHalalas, String id, String name, String priceDisplay) {
        // All four bits are required. For example, seen = 11 (price_halalas, bit 4, missing) gives
        // 11 & 15 = 11 and throws. The parameter order puts priceHalalas before the strings,
        // unlike the element order, so callers must pass the int second.
        if (15 != (seen & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, $serializer.INSTANCE.getDescriptor());
            // Unreachable after the throwing call; it closes the branch so the final fields stay
            // definitely assigned.
            throw null;
        }
        this.id = id;
        this.name = name;
        this.priceHalalas = priceHalalas;
        this.priceDisplay = priceDisplay;
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Index order must match the descriptor: id, name, the Int price, then the display
            // string, all non-nullable.
            return new KSerializer[]{stringSerializer, stringSerializer, IntSerializer.INSTANCE, stringSerializer};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final CatalogPackageOut deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            int seen = 0;
            // Placeholders only; the constructor rejects any element that was not read.
            int priceHalalas = 0;
            String id = null;
            String name = null;
            String priceDisplay = null;
            boolean reading = true;
            while (reading) {
                // The format decides the order, and -1 ends the loop.
                int index = input.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    id = input.decodeStringElement(desc, 0);
                    seen |= 1;
                } else if (index == 1) {
                    name = input.decodeStringElement(desc, 1);
                    seen |= 2;
                } else if (index == 2) {
                    priceHalalas = input.decodeIntElement(desc, 2);
                    seen |= 4;
                } else {
                    if (index != 3) {
                        // Indexes past 3 are rejected with UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                    priceDisplay = input.decodeStringElement(desc, 3);
                    seen |= 8;
                }
            }
            input.endStructure(desc);
            // Arguments follow the constructor's order, with seen then priceHalalas before the
            // three strings.
            return new CatalogPackageOut(seen, priceHalalas, id, name, priceDisplay);
        }

        public final void serialize(Encoder encoder, CatalogPackageOut value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // Every element is required, so each is written with no default check.
            output.encodeStringElement(desc, 0, value.id);
            output.encodeStringElement(desc, 1, value.name);
            output.encodeIntElement(desc, 2, value.priceHalalas);
            output.encodeStringElement(desc, 3, value.priceDisplay);
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method; any other type fails the cast.
            serialize(encoder, (CatalogPackageOut) value);
        }

        static {
            // Four elements, none optional, matching the required mask 15.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.CatalogPackageOut", INSTANCE, 4);
            pluginDescriptor.addElement("id", false);
            pluginDescriptor.addElement("name", false);
            pluginDescriptor.addElement("price_halalas", false);
            pluginDescriptor.addElement("price_display", false);
            descriptor = pluginDescriptor;
        }
    }
}
