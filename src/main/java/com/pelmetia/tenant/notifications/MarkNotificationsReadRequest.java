/*
 * Carries a request to mark notifications read, with an optional read-all flag and an optional
 * list of ids, and converts it to and from kotlinx.serialization formats through the nested
 * $serializer. Decoding walks the element indices the decoder reports and records in a bit mask
 * which properties appeared. It then hands that mask to the three-argument constructor, which
 * nulls any property that was not seen. Encoding writes each property only when it is non-null or
 * when the format asks for defaults. The Companion exposes the single serializer instance, and the
 * ids serializer comes from the shared lazy array, so it is built on first use.
 */
package com.pelmetia.tenant.notifications;

import java.util.List;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import p0.SerializerSupplier;

import kotlin.LazyKt;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Request body for marking notifications read. Serialized as
 * {@code read_all} and {@code ids}; both are optional and left out
 * when null.
 */
public final class MarkNotificationsReadRequest {
    public static final Companion Companion = new Companion();
    // Per-property serializers; only the ids list needs one built lazily.
    public static final Lazy[] $childSerializers = {null, LazyKt.lazy(new SerializerSupplier(19))};
    public final Boolean readAll;
    /**
     * Raw list type; its element format is whatever the lazy entry at index 1 of $childSerializers
     * supplies.
     */
    public final List ids;

    /**
     * Used by deserialization: bit 0 of seen marks read_all as present and bit 1 marks ids. An
     * absent property is stored as null even if an argument was passed, so seen 2 with readAll
     * TRUE gives readAll null.
     */
    public MarkNotificationsReadRequest(int seen, Boolean readAll, List ids) {
        if ((seen & 1) == 0) {
            this.readAll = null;
        } else {
            this.readAll = readAll;
        }
        if ((seen & 2) == 0) {
            this.ids = null;
            return;
        }
        this.ids = ids;
    }

    // A set bit in the mask leaves that property null; otherwise readAll is TRUE and ids is the given list.
    public MarkNotificationsReadRequest(int mask, List ids) {
        this.readAll = (mask & 1) != 0 ? null : Boolean.TRUE;
        this.ids = (mask & 2) != 0 ? null : ids;
    }

    /**
     * Compares both properties with null-aware equality, so two requests whose properties are both
     * null are equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MarkNotificationsReadRequest)) {
            return false;
        }
        MarkNotificationsReadRequest request = (MarkNotificationsReadRequest) other;
        if (!Intrinsics.areEqual(this.readAll, request.readAll)) {
            return false;
        }
        if (!Intrinsics.areEqual(ids, request.ids)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Boolean readAll = this.readAll;
        // Combines the two property hashes as 31 * h(readAll) + h(ids), with null contributing 0;
        // for example readAll TRUE (hash 1231) and ids null gives 38161.
        int result = (readAll == null ? 0 : readAll.hashCode()) * 31;
        List ids = this.ids;
        return result + (ids != null ? ids.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "MarkNotificationsReadRequest(readAll=" + readAll + ", ids=" + ids + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Builds the descriptor once with two elements whose order fixes indices 0 and 1 for
            // both directions. The true flag marks each element optional, so input may omit either
            // name.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.notifications.MarkNotificationsReadRequest", INSTANCE, 2);
            serialDescriptor.addElement("read_all", true);
            serialDescriptor.addElement("ids", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final MarkNotificationsReadRequest deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            Lazy[] childSerializers = MarkNotificationsReadRequest.$childSerializers;
            Boolean readAll = null;
            // reading stays 1 until the decoder reports -1 for no more elements; seen gains one
            // bit per element decoded.
            int reading = 1;
            int seen = 0;
            List ids = null;
            while (reading != 0) {
                // Anything other than -1, 0 or 1 ends in UnknownFieldException.
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        // The current ids is passed as the previous value, so if ids appears twice
                        // the decoder receives the earlier result.
                        ids = (List) input.decodeNullableSerializableElement(descriptor, 1, (KSerializer) childSerializers[1].getValue(), ids);
                        seen |= 2;
                        continue;
                    }
                    readAll = (Boolean) input.decodeNullableSerializableElement(descriptor, 0, BooleanSerializer.INSTANCE, readAll);
                    seen |= 1;
                    continue;
                }
                reading = 0;
            }
            input.endStructure(descriptor);
            // The mask, not the decoded values, decides which properties survive; unseen locals
            // are still null, so the two agree.
            return new MarkNotificationsReadRequest(seen, readAll, ids);
        }

        public final void serialize(Encoder encoder, MarkNotificationsReadRequest value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // shouldEncodeElementDefault asks the format whether to write elements that hold their
            // default; when it answers false, a null readAll is left out of the output entirely.
            boolean encodeReadAll = output.shouldEncodeElementDefault(descriptor, 0);
            Boolean readAll = value.readAll;
            if (encodeReadAll || readAll != null) {
                output.encodeNullableSerializableElement(descriptor, 0, BooleanSerializer.INSTANCE, readAll);
            }
            boolean encodeIds = output.shouldEncodeElementDefault(descriptor, 1);
            List ids = value.ids;
            if (encodeIds || ids != null) {
                // Uses the same lazy ids serializer as deserialize, so both directions agree on
                // the list format.
                output.encodeNullableSerializableElement(descriptor, 1, (KSerializer) MarkNotificationsReadRequest.$childSerializers[1].getValue(), ids);
            }
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface; a value of another type fails the cast with
            // ClassCastException.
            serialize(encoder, (MarkNotificationsReadRequest) value);
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] childSerializers = MarkNotificationsReadRequest.$childSerializers;
            // Reports both children as nullable, matching the nullable encode and decode calls
            // above.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BuiltinSerializersKt.getNullable((KSerializer) childSerializers[1].getValue())};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {

        private Companion() {
            super();
        }

        /**
         * Returns the shared singleton rather than a new serializer on each call.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
