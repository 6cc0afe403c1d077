/*
 * An immutable summary of one card category, carried through kotlinx.serialization. It holds a
 * package id, a label, unused and used counts, low-stock and depleted flags and an optional
 * category. The nested $serializer maps the seven fields to elements 0 to 6 in declaration order.
 * deserialize marks each element it reads as one bit of an int and passes that int to the bitmask
 * constructor, which rejects a missing required element and gives absent optional ones their
 * defaults. serialize writes the fields back and leaves out optional elements that still hold
 * their default, unless the format asks for defaults.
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

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class CardCategorySummary {
    public static final Companion Companion = new Companion();
    /**
     * Nullable; package_id is an optional element, and this field is null when the element is
     * absent or explicitly null in the input.
     */
    public final String packageId;
    public final String label;
    /**
     * Maps to the required unused_count element, whereas usedCount below is optional and falls
     * back to 0.
     */
    public final int unusedCount;
    public final int usedCount;
    public final boolean lowStock;
    public final boolean depleted;
    /**
     * Nullable and optional like packageId; any null here is dropped by serialize unless the
     * format asks for defaults.
     */
    public final String packageCategory;

    /**
     * Builds a category with nothing counted: counts start at 0, lowStock is false, depleted is
     * true and packageCategory is null. label must be non-null or checkNotNullParameter throws,
     * while packageId may be null.
     */
    public CardCategorySummary(String packageId, String label) {
        Intrinsics.checkNotNullParameter(label, "label");
        this.packageId = packageId;
        this.label = label;
        this.unusedCount = 0;
        this.usedCount = 0;
        this.lowStock = false;
        this.depleted = true;
        this.packageCategory = null;
    }

    // Used by the serializer; each bit of seen marks an element that was read.
    public CardCategorySummary(int seen, String packageId, String label, int unusedCount, int usedCount, boolean lowStock, boolean depleted, String packageCategory) {
        // label, unused_count, low_stock and depleted are required
        if (54 != (seen & 54)) {
            // A required bit is clear. For example, seen = 38 (label, unused_count and depleted,
            // but no low_stock) gives 38 & 54 = 38, which is not 54, so this call throws a
            // missing-field exception built from the descriptor.
            PluginExceptionsKt.throwMissingFieldException(seen, 54, $serializer.INSTANCE.getDescriptor());
            // Never reached, because the call above throws. This throw ends the branch so the
            // compiler sees no path that leaves the final fields unassigned.
            throw null;
        }
        // Each optional element whose bit is clear gets the same default that serialize treats as
        // omittable: null here, 0 for usedCount, null for packageCategory. An omitted value
        // therefore round-trips unchanged.
        if ((seen & 1) == 0) {
            this.packageId = null;
        } else {
            this.packageId = packageId;
        }
        this.label = label;
        this.unusedCount = unusedCount;
        if ((seen & 8) == 0) {
            this.usedCount = 0;
        } else {
            this.usedCount = usedCount;
        }
        this.lowStock = lowStock;
        this.depleted = depleted;
        if ((seen & 64) == 0) {
            this.packageCategory = null;
        } else {
            this.packageCategory = packageCategory;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CardCategorySummary)) return false;
        CardCategorySummary cardCategorySummary = (CardCategorySummary) other;
        // Compares all seven fields; Intrinsics.areEqual is null-safe, so two null packageIds or
        // packageCategories count as equal.
        return Intrinsics.areEqual(this.packageId, cardCategorySummary.packageId) && Intrinsics.areEqual(this.label, cardCategorySummary.label) && this.unusedCount == cardCategorySummary.unusedCount && this.usedCount == cardCategorySummary.usedCount && this.lowStock == cardCategorySummary.lowStock && this.depleted == cardCategorySummary.depleted && Intrinsics.areEqual(this.packageCategory, cardCategorySummary.packageCategory);
    }

    @Override
    public final int hashCode() {
        String packageId = this.packageId;
        // Takes the same seven fields that equals compares, in declaration order, with 31 as the
        // multiplier at each step, so equal objects get equal hashes; a null packageId or
        // packageCategory contributes 0.
        int result = HashHelper.mixString((packageId == null ? 0 : packageId.hashCode()) * 31, 31, this.label);
        result = HashHelper.mixInt(this.unusedCount, result, 31);
        result = HashHelper.mixInt(this.usedCount, result, 31);
        result = (Boolean.hashCode(this.lowStock) + result) * 31;
        result = (Boolean.hashCode(this.depleted) + result) * 31;
        String packageCategory = this.packageCategory;
        return result + (packageCategory != null ? packageCategory.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Produces the data-class form CardCategorySummary(packageId=..., label=..., ...); a null
        // packageId is printed by StringBuilder.append as "null".
        StringBuilder sb = new StringBuilder("CardCategorySummary(packageId=");
        sb.append(this.packageId);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(", unusedCount=");
        sb.append(this.unusedCount);
        sb.append(", usedCount=");
        sb.append(this.usedCount);
        sb.append(", lowStock=");
        sb.append(this.lowStock);
        sb.append(", depleted=");
        sb.append(this.depleted);
        sb.append(", packageCategory=");
        return HashHelper.finish(sb, this.packageCategory, ")");
    }

    /**
     * A singleton serializer whose descriptor, childSerializers, deserialize and serialize must
     * all agree on the element indexes 0 to 6 and on their order.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One serializer per element, in index order. Elements 0 and 6 are wrapped as nullable
            // because their fields accept null; the rest are non-null String, Int and Boolean
            // serializers.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer, IntSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer)};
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
        public final CardCategorySummary deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            // beginStructure opens the object and endStructure after the loop closes it, so every
            // element read happens between the two calls.
            CompositeDecoder input = decoder.beginStructure(desc);
            // These initial values are placeholders only: the constructor replaces unread optional
            // elements with its own defaults and rejects unread required ones.
            boolean reading = true;
            int unusedCount = 0;
            int usedCount = 0;
            boolean lowStock = false;
            boolean depleted = false;
            String packageId = null;
            String label = null;
            String packageCategory = null;
            int seen = 0;
            while (reading) {
                // Elements come in whatever order the format delivers them, and -1 signals that
                // none are left. Each branch stores its value and sets bit 1 << index, e.g. index
                // 4 sets 16.
                int index = input.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // Nullable decode, so an explicit null in the input is accepted and marks the
                    // element as seen.
                    packageId = input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, packageId);
                    seen |= 1;
                } else if (index == 1) {
                    label = input.decodeStringElement(desc, 1);
                    seen |= 2;
                } else if (index == 2) {
                    unusedCount = input.decodeIntElement(desc, 2);
                    seen |= 4;
                } else if (index == 3) {
                    usedCount = input.decodeIntElement(desc, 3);
                    seen |= 8;
                } else if (index == 4) {
                    lowStock = input.decodeBooleanElement(desc, 4);
                    seen |= 16;
                } else if (index == 5) {
                    depleted = input.decodeBooleanElement(desc, 5);
                    seen |= 32;
                } else {
                    // Any index other than 0 to 6 is rejected with UnknownFieldException rather
                    // than skipped.
                    if (index != 6) {
                        throw new UnknownFieldException(index);
                    }
                    packageCategory = input.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, packageCategory);
                    seen |= 64;
                }
            }
            input.endStructure(desc);
            // The bitmask constructor performs the required-field check, so a missing label, count
            // or flag surfaces here as an exception.
            return new CardCategorySummary(seen, packageId, label, unusedCount, usedCount, lowStock, depleted, packageCategory);
        }

        public final void serialize(Encoder encoder, CardCategorySummary value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // A null packageId is left out unless shouldEncodeElementDefault asks for defaults;
            // reading it back yields null again.
            if (output.shouldEncodeElementDefault(desc, 0) || value.packageId != null) {
                output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, value.packageId);
            }
            // The four required elements are always written, with no default check.
            output.encodeStringElement(desc, 1, value.label);
            output.encodeIntElement(desc, 2, value.unusedCount);
            // A usedCount of 0 is omitted under the same rule, and decoding restores 0 through the
            // constructor's default.
            if (output.shouldEncodeElementDefault(desc, 3) || value.usedCount != 0) {
                output.encodeIntElement(desc, 3, value.usedCount);
            }
            output.encodeBooleanElement(desc, 4, value.lowStock);
            output.encodeBooleanElement(desc, 5, value.depleted);
            if (output.shouldEncodeElementDefault(desc, 6) || value.packageCategory != null) {
                output.encodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, value.packageCategory);
            }
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method; a value that is not a CardCategorySummary
            // fails the cast with ClassCastException.
            serialize(encoder, (CardCategorySummary) value);
        }

        static {
            // Declares seven elements in index order under snake_case serial names. The true flag
            // marks package_id, used_count and package_category as optional, whose bits 1, 8 and
            // 64 are exactly those left out of the required mask 54 (1 + 8 + 64 + 54 = 127).
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.CardCategorySummary", INSTANCE, 7);
            pluginDescriptor.addElement("package_id", true);
            pluginDescriptor.addElement("label", false);
            pluginDescriptor.addElement("unused_count", false);
            pluginDescriptor.addElement("used_count", true);
            pluginDescriptor.addElement("low_stock", false);
            pluginDescriptor.addElement("depleted", false);
            pluginDescriptor.addElement("package_category", true);
            descriptor = pluginDescriptor;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the one shared serializer rather than a new instance.
            return $serializer.INSTANCE;
        }
    }
}
