/*
 * Records a rejected row as an int line and a string reason, and converts it to and from an object
 * with the required keys line and reason through kotlinx.serialization. The nested serializer
 * decodes elements in any order and tracks which ones were seen in a two-bit mask. It passes the
 * mask to the constructor, which throws a missing-field exception unless both bits are set.
 * Serializing writes both elements in index order, and equals, hashCode and toString cover both
 * fields.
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

public final class RejectedRow {
    public static final Companion Companion = new Companion();
    public final int line;
    public final String reason;

    /**
     * Mask constructor used by deserialize. For example, input holding only line yields seen 1,
     * and 1 & 3 is 1 rather than 3, so construction stops with an exception naming reason.
     */
    public RejectedRow(int seen, int line, String reason) {
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.line = line;
        this.reason = reason;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RejectedRow)) {
            return false;
        }
        RejectedRow rejectedRow = (RejectedRow) other;
        return this.line == rejectedRow.line && Intrinsics.areEqual(this.reason, rejectedRow.reason);
    }

    @Override
    public int hashCode() {
        return this.reason.hashCode() + (Integer.hashCode(this.line) * 31);
    }

    @Override
    public String toString() {
        return "RejectedRow(line=" + this.line + ", reason=" + this.reason + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer _serializer = new $serializer();
            INSTANCE = _serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.RejectedRow", _serializer, 2);
            // line gets index 0 and reason gets index 1, both flagged as required; deserialize and
            // serialize hard-code these indices.
            pluginGeneratedSerialDescriptor.addElement("line", false);
            pluginGeneratedSerialDescriptor.addElement("reason", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE};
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
        public RejectedRow deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            String reason = null;
            int seen = 0;
            boolean reading = true;
            // The 0 here is only a placeholder. If line never arrives, its mask bit stays clear
            // and the constructor rejects the object, so the placeholder is never kept.
            int line = 0;
            while (reading) {
                int index = composite.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    line = composite.decodeIntElement(desc, 0);
                    seen |= 1;
                } else if (index == 1) {
                    reason = composite.decodeStringElement(desc, 1);
                    seen |= 2;
                } else {
                    // Unknown indices abort decoding instead of being ignored.
                    throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(desc);
            return new RejectedRow(seen, line, reason);
        }

        public void serialize(Encoder encoder, RejectedRow value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(desc);
            // Both elements are written on every call, since neither has a default.
            composite.encodeIntElement(desc, 0, value.line);
            composite.encodeStringElement(desc, 1, value.reason);
            composite.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (RejectedRow) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
