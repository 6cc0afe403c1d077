/*
 * Summarizes a report period: a period label, from and to strings, totals for cards sold,
 * revenue_halalas and commission_halalas, and an optional per-package list of ReportPackageRow.
 * The nested serializer maps seven keys to indices 0 to 6, decodes them in any order with one mask
 * bit each, and passes the mask to the constructor. The constructor requires the first six
 * elements and falls back to an empty list for per_package. The list's serializer sits in the
 * lazily filled $childSerializers array. childSerializers, deserialize and serialize all read it
 * from slot 6, so they share one instance.
 */
package com.pelmetia.tenant.core;

import java.util.List;

import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import util.HashHelper;

public final class ReportSummary {
    public static final Companion Companion = new Companion();

    public final int cardsSold;

    public final int commissionHalalas;
    public final String from;

    /**
     * Raw List whose decoded elements are ReportPackageRow values; it holds the shared empty list
     * when per_package was absent from the input.
     */
    public final List perPackage;
    public final String period;

    public final int revenueHalalas;
    public final String to;
    // only the per-package list needs a lazily created serializer
    public static final Lazy[] $childSerializers = {null, null, null, null, null, null, kotlin.LazyKt.lazy(() -> new ArrayListSerializer(ReportPackageRow.Companion.serializer()))};

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer _serializer = new $serializer();
            INSTANCE = _serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.ReportSummary", _serializer, 7);
            pluginGeneratedSerialDescriptor.addElement("period", false);
            pluginGeneratedSerialDescriptor.addElement("from", false);
            pluginGeneratedSerialDescriptor.addElement("to", false);
            pluginGeneratedSerialDescriptor.addElement("cards_sold", false);
            pluginGeneratedSerialDescriptor.addElement("revenue_halalas", false);
            pluginGeneratedSerialDescriptor.addElement("commission_halalas", false);
            // per_package is the only element flagged optional. The six required ones occupy bits
            // 0 through 5, which gives the constructor's required mask of 63.
            pluginGeneratedSerialDescriptor.addElement("per_package", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // Slot 6 of the lazy array supplies the list serializer, so the same instance serves
            // here, in deserialize and in serialize.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, intSerializer, intSerializer, intSerializer, (KSerializer) ReportSummary.$childSerializers[6].getValue()};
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
        public ReportSummary deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            // seen gains the bit 1 << index for each decoded element, so it ends as 127 for a
            // complete object, or 63 when per_package was absent.
            int seen = 0;
            int cardsSold = 0;
            int revenueHalalas = 0;
            int commissionHalalas = 0;
            String period = null;
            String from = null;
            String to = null;
            List perPackage = null;
            boolean reading = true;
            while (reading) {
                int index = composite.decodeElementIndex(desc);
                // Index -1 ends the loop, and indices 0 to 6 each decode with the matching string,
                // int or list call. Any other index is an unknown field and throws.
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        period = composite.decodeStringElement(desc, 0);
                        seen |= 1;
                        break;
                    case 1:
                        from = composite.decodeStringElement(desc, 1);
                        seen |= 2;
                        break;
                    case 2:
                        to = composite.decodeStringElement(desc, 2);
                        seen |= 4;
                        break;
                    case 3:
                        cardsSold = composite.decodeIntElement(desc, 3);
                        seen |= 8;
                        break;
                    case 4:
                        revenueHalalas = composite.decodeIntElement(desc, 4);
                        seen |= 16;
                        break;
                    case 5:
                        commissionHalalas = composite.decodeIntElement(desc, 5);
                        seen |= 32;
                        break;
                    case 6:
                        // The cast is needed because the lazy slot is typed only as KSerializer,
                        // so the list serializer's result comes back as Object.
                        perPackage = (List) composite.decodeSerializableElement(desc, 6, (KSerializer) ReportSummary.$childSerializers[6].getValue(), perPackage);
                        seen |= 64;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(desc);
            // Arguments follow the constructor's parameter order, which here matches the
            // descriptor's element order.
            return new ReportSummary(seen, period, from, to, cardsSold, revenueHalalas, commissionHalalas, perPackage);
        }

        public void serialize(Encoder encoder, ReportSummary value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(desc);
            // The six required elements are written unconditionally in index order.
            composite.encodeStringElement(desc, 0, value.period);
            composite.encodeStringElement(desc, 1, value.from);
            composite.encodeStringElement(desc, 2, value.to);
            composite.encodeIntElement(desc, 3, value.cardsSold);
            composite.encodeIntElement(desc, 4, value.revenueHalalas);
            composite.encodeIntElement(desc, 5, value.commissionHalalas);
            // the list is skipped when empty unless defaults are encoded
            if (composite.shouldEncodeElementDefault(desc, 6) || !Intrinsics.areEqual(value.perPackage, EmptyList.INSTANCE)) {
                composite.encodeSerializableElement(desc, 6, (KSerializer) ReportSummary.$childSerializers[6].getValue(), value.perPackage);
            }
            composite.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (ReportSummary) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public ReportSummary(int seen, String period, String from, String to, int cardsSold, int revenueHalalas, int commissionHalalas, List perPackage) {
        // For example, a payload without cards_sold leaves bit 8 clear, say seen 119, and 119 & 63
        // is 55, not 63, so a missing-field exception is thrown. Bit 64 is excluded from the mask
        // because per_package may be absent.
        if (63 != (seen & 63)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 63, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.period = period;
        this.from = from;
        this.to = to;
        this.cardsSold = cardsSold;
        this.revenueHalalas = revenueHalalas;
        this.commissionHalalas = commissionHalalas;
        // A clear bit 64 means per_package was not in the input, so the shared empty list stands
        // in. This is also the value serialize compares against to decide whether to skip writing
        // the list.
        if ((seen & 64) == 0) {
            this.perPackage = EmptyList.INSTANCE;
        } else {
            this.perPackage = perPackage;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReportSummary)) {
            return false;
        }
        ReportSummary reportSummary = (ReportSummary) other;
        // All seven fields take part. The list uses List equality, so an empty decoded list equals
        // the empty default.
        return Intrinsics.areEqual(this.period, reportSummary.period) && Intrinsics.areEqual(this.from, reportSummary.from) && Intrinsics.areEqual(this.to, reportSummary.to) && this.cardsSold == reportSummary.cardsSold && this.revenueHalalas == reportSummary.revenueHalalas && this.commissionHalalas == reportSummary.commissionHalalas && Intrinsics.areEqual(this.perPackage, reportSummary.perPackage);
    }

    @Override
    public int hashCode() {
        // HashHelper calls nest from the inside out. The chain starts with period's hash times 31,
        // folds in from and to through mixString, then cardsSold, revenueHalalas and
        // commissionHalalas through mixInt, and finally adds the list's hash.
        return this.perPackage.hashCode() + HashHelper.mixInt(this.commissionHalalas, HashHelper.mixInt(this.revenueHalalas, HashHelper.mixInt(this.cardsSold, HashHelper.mixString(HashHelper.mixString(this.period.hashCode() * 31, 31, this.from), 31, this.to), 31), 31), 31);
    }

    @Override
    public String toString() {
        return "ReportSummary(period=" + this.period + ", from=" + this.from + ", to=" + this.to + ", cardsSold=" + this.cardsSold + ", revenueHalalas=" + this.revenueHalalas + ", commissionHalalas=" + this.commissionHalalas + ", perPackage=" + this.perPackage + ")";
    }
}
