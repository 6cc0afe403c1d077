/*
 * An immutable card-upload result, carried through kotlinx.serialization: two int counts, inserted
 * and rejectedTotal, plus a rejected list. The nested $serializer decodes the three elements in
 * any order, records each read as a bit, and passes the bits to the bitmask constructor, which
 * requires all three. The list element's serializer comes from the static lazy array, so
 * childSerializers, deserialize and serialize share one lazily created instance. serialize writes
 * every element unconditionally.
 */
package com.pelmetia.tenant.core;

import util.HashHelper;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import p0.SerializerSupplier;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.UnknownFieldException;

public final class CardUploadResult {
    public static final Companion Companion = new Companion();
    // Element serializers by index; only the rejected list needs one, created lazily.
    public static final Lazy[] serializers = {null, null, LazyKt.lazy(new SerializerSupplier(6))};
    public final int inserted;
    public final int rejectedTotal;
    /**
     * A raw List; the type of its items is fixed only by the serializer held in serializers[2].
     */
    public final List rejected;

    // Used by the serializer; each bit of seen marks an element that was read.
    public CardUploadResult(int seen, int inserted, int rejectedTotal, List rejected) {
        // All three bits (1, 2, 4) must be set. For example, seen = 3 when rejected never arrived
        // gives 3 & 7 = 3, so this throws a missing-field exception.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
            // Unreachable after the throwing call; it ends the branch so the final fields are
            // definitely assigned on every other path.
            throw null;
        }
        this.inserted = inserted;
        this.rejectedTotal = rejectedTotal;
        this.rejected = rejected;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CardUploadResult)) return false;
        CardUploadResult cardUploadResult = (CardUploadResult) other;
        return this.inserted == cardUploadResult.inserted && this.rejectedTotal == cardUploadResult.rejectedTotal && Intrinsics.areEqual(this.rejected, cardUploadResult.rejected);
    }

    @Override
    public final int hashCode() {
        // Combines inserted, rejectedTotal and the list's own hashCode. Under the List contract
        // these are based on contents, consistent with the areEqual comparison in equals.
        return this.rejected.hashCode() + HashHelper.mixInt(this.rejectedTotal, Integer.hashCode(this.inserted) * 31, 31);
    }

    @Override
    public final String toString() {
        return "CardUploadResult(inserted=" + this.inserted + ", rejectedTotal=" + this.rejectedTotal + ", rejected=" + this.rejected + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = CardUploadResult.serializers;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // Reading the lazy value here may create the list serializer on first use. Slots 0 and
            // 1 of the array are null because both ints use IntSerializer directly.
            return new KSerializer[]{intSerializer, intSerializer, (KSerializer) lazySerializers[2].getValue()};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final CardUploadResult deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            Lazy[] lazySerializers = CardUploadResult.serializers;
            List list = null;
            boolean reading = true;
            int inserted = 0;
            int rejectedTotal = 0;
            int seen = 0;
            while (reading) {
                int index = input.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    inserted = input.decodeIntElement(desc, 0);
                    seen |= 1;
                } else if (index == 1) {
                    rejectedTotal = input.decodeIntElement(desc, 1);
                    seen |= 2;
                } else {
                    // Indexes past 2 are rejected with UnknownFieldException instead of being
                    // ignored.
                    if (index != 2) {
                        throw new UnknownFieldException(index);
                    }
                    // The earlier list is passed as the previous-value argument; if the element
                    // appears twice, the last decode determines the result.
                    list = (List) input.decodeSerializableElement(desc, 2, (KSerializer) lazySerializers[2].getValue(), list);
                    seen |= 4;
                }
            }
            input.endStructure(desc);
            // Missing elements are caught by the constructor's mask check, not by this loop.
            return new CardUploadResult(seen, inserted, rejectedTotal, list);
        }

        public final void serialize(Encoder encoder, CardUploadResult value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // No element is optional, so there are no shouldEncodeElementDefault checks and all
            // three are always written.
            output.encodeIntElement(desc, 0, value.inserted);
            output.encodeIntElement(desc, 1, value.rejectedTotal);
            output.encodeSerializableElement(desc, 2, (KSerializer) CardUploadResult.serializers[2].getValue(), value.rejected);
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method; any other type fails the cast.
            serialize(encoder, (CardUploadResult) value);
        }

        static {
            // Three elements, all flagged non-optional, matching the required mask 7 in the
            // constructor.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.CardUploadResult", INSTANCE, 3);
            pluginDescriptor.addElement("inserted", false);
            pluginDescriptor.addElement("rejected_total", false);
            pluginDescriptor.addElement("rejected", false);
            descriptor = pluginDescriptor;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
