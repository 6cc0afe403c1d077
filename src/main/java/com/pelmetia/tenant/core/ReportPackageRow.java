/*
 * Describes one package in a report: its name, the number of cards sold and a revenue_halalas
 * total, all handled through kotlinx.serialization. The nested serializer maps the keys name,
 * cards_sold and revenue_halalas to indices 0, 1 and 2. It decodes them in any order, sets one
 * mask bit per element, and builds the row through the mask-taking constructor, which throws
 * unless all three were read. Serialization writes the three elements in index order.
 * ReportSummary nests these rows in a list serializer built from this class's Companion
 * serializer.
 */
package com.pelmetia.tenant.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import util.HashHelper;

public final class ReportPackageRow {
    public static final Companion Companion = new Companion();

    public final int cardsSold;
    public final String name;

    public final int revenueHalalas;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer _serializer = new $serializer();
            INSTANCE = _serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.ReportPackageRow", _serializer, 3);
            // Indices follow the order of these calls: name is 0, cards_sold is 1 and
            // revenue_halalas is 2, and all three are required.
            pluginGeneratedSerialDescriptor.addElement("name", false);
            pluginGeneratedSerialDescriptor.addElement("cards_sold", false);
            pluginGeneratedSerialDescriptor.addElement("revenue_halalas", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // Serializers are listed by element index: a string serializer for name, then an int
            // serializer for each of the two counts.
            return new KSerializer[]{StringSerializer.INSTANCE, intSerializer, intSerializer};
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
        public ReportPackageRow deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            String name = null;
            int seen = 0;
            // The int placeholders stay 0 only until the constructor's mask check, which rejects
            // any object in which either count is missing.
            int revenueHalalas = 0;
            int cardsSold = 0;
            boolean reading = true;
            while (reading) {
                int index = composite.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    name = composite.decodeStringElement(desc, 0);
                    seen |= 1;
                } else if (index == 1) {
                    cardsSold = composite.decodeIntElement(desc, 1);
                    seen |= 2;
                } else if (index == 2) {
                    revenueHalalas = composite.decodeIntElement(desc, 2);
                    seen |= 4;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(desc);
            // The constructor's parameters run cardsSold, revenueHalalas, name, unlike the
            // descriptor order. The arguments here follow the parameter order, so a change to
            // either order has to be mirrored in this call.
            return new ReportPackageRow(seen, cardsSold, revenueHalalas, name);
        }

        public void serialize(Encoder encoder, ReportPackageRow value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(desc);
            composite.encodeStringElement(desc, 0, value.name);
            composite.encodeIntElement(desc, 1, value.cardsSold);
            composite.encodeIntElement(desc, 2, value.revenueHalalas);
            composite.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (ReportPackageRow) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * For example, reading all three elements gives seen 1|2|4 = 7 and the row is built. A payload
     * without revenue_halalas gives 3, which fails the check and throws a missing-field exception.
     */
    public ReportPackageRow(int seen, int cardsSold, int revenueHalalas, String name) {
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.name = name;
        this.cardsSold = cardsSold;
        this.revenueHalalas = revenueHalalas;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReportPackageRow)) {
            return false;
        }
        ReportPackageRow reportPackageRow = (ReportPackageRow) other;
        // The name is compared with a null-tolerant equality check, and the two counts with ==.
        return Intrinsics.areEqual(this.name, reportPackageRow.name) && this.cardsSold == reportPackageRow.cardsSold && this.revenueHalalas == reportPackageRow.revenueHalalas;
    }

    @Override
    public int hashCode() {
        // Seeds with the name's hash times 31 and folds in cardsSold through HashHelper.mixInt. It
        // then adds revenueHalalas, whose Integer.hashCode is the value itself.
        return Integer.hashCode(this.revenueHalalas) + HashHelper.mixInt(this.cardsSold, this.name.hashCode() * 31, 31);
    }

    @Override
    public String toString() {
        return "ReportPackageRow(name=" + this.name + ", cardsSold=" + this.cardsSold + ", revenueHalalas=" + this.revenueHalalas + ")";
    }
}
