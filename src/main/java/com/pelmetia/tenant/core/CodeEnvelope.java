/*
 * Carries a code string with an optional retry-after number and an optional message, plus the
 * kotlinx.serialization serializer that reads and writes it. Decoding collects the three elements
 * in any order into locals and a bitmask. The mask constructor then rejects input that lacks code
 * and sets each optional value to null when it is absent. Encoding always writes code and leaves
 * out a null optional only when the format is not writing defaults.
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

public final class CodeEnvelope {
    public static final Companion Companion = new Companion();

    /**
     * The one required element, decoded as a non-null String.
     */
    public final String code;
    public final String message;
    /**
     * A nullable Integer that is null when retry_after is absent or explicitly null.
     */
    public final Integer retryAfter;

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the shared serializer, so every call gives the same instance.
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The element order here fixes the indices: code 0, retry_after 1, message 2. This
            // differs from the field declaration order, so any code that works by index must
            // follow this list.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.CodeEnvelope", INSTANCE, 3);
            desc.addElement("code", false);
            desc.addElement("retry_after", true);
            desc.addElement("message", true);
            descriptor = desc;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Index order matches the descriptor: a plain String for code, a nullable Int for
            // retry_after and a nullable String for message.
            return new KSerializer[]{stringSerializer, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public CodeEnvelope deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            // Bit 1 marks code, bit 2 retry_after and bit 4 message, so input with code and
            // message ends at 1 | 4 = 5.
            int seenFields = 0;
            Object message = null;
            Object retryAfter = null;
            String code = null;
            boolean reading = true;
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                // -1 signals that no elements remain.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    code = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    seenFields |= 1;
                } else if (index == 1) {
                    retryAfter = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, retryAfter);
                    seenFields |= 2;
                } else if (index == 2) {
                    message = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, message);
                    seenFields |= 4;
                } else {
                    // Indices past 2 have no field.
                    throw new UnknownFieldException(index);
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Arguments follow the descriptor order rather than the field order, and the mask lets
            // the constructor default absent elements.
            return new CodeEnvelope(seenFields, code, (Integer) retryAfter, (String) message);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, CodeEnvelope codeEnvelope) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(codeEnvelope, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // code is always written. The two optional elements are skipped only when the value is
            // null and the encoder wants no defaults, and an omitted one reads back as null.
            compositeEncoder.encodeStringElement(serialDescriptor, 0, codeEnvelope.code);
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || codeEnvelope.retryAfter != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, codeEnvelope.retryAfter);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || codeEnvelope.message != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, codeEnvelope.message);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Casts to the typed overload; a value of another type fails with ClassCastException.
            serialize(encoder, (CodeEnvelope) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    /**
     * Equal when code, retryAfter and message all match, compared null-safely; the Integer is
     * compared by value, not identity.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CodeEnvelope)) {
            return false;
        }
        CodeEnvelope codeEnvelope = (CodeEnvelope) other;
        if (!Intrinsics.areEqual(this.code, codeEnvelope.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.retryAfter, codeEnvelope.retryAfter)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, codeEnvelope.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // code is used without a null check, so it must be non-null, as decoding ensures. Fields
        // fold with multiplier 31 and null as 0. For code "a" (hash 97) with both optionals null,
        // the result is 97 * 31 * 31 = 93217.
        int codeHash = this.code.hashCode() * 31;
        Integer retryAfter = this.retryAfter;
        int messageHash = 0;
        int partial = (codeHash + (retryAfter == null ? 0 : retryAfter.hashCode())) * 31;
        String message = this.message;
        if (message != null) {
            messageHash = message.hashCode();
        }
        return partial + messageHash;
    }

    @Override
    public final String toString() {
        // Writes code and retryAfter with their labels, then passes the builder, message and ")"
        // to HashHelper.finish and returns its result.
        StringBuilder sb = new StringBuilder("CodeEnvelope(code=");
        sb.append(this.code);
        sb.append(", retryAfter=");
        sb.append(this.retryAfter);
        sb.append(", message=");
        return HashHelper.finish(sb, this.message, ")");
    }

    /**
     * The sole constructor, taking the mask built by deserialize; arguments for unset bits are not
     * used.
     */
    public CodeEnvelope(int seenFields, String code, Integer retryAfter, String message) {
        // Bit 1 is code. Without it, the library helper throws a missing-field exception and no
        // object is made.
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.code = code;
        // An absent retry_after becomes null, the same value serialize leaves out, so an omitted
        // element and an explicit null round-trip alike.
        if ((seenFields & 2) == 0) {
            this.retryAfter = null;
        } else {
            this.retryAfter = retryAfter;
        }
        // An absent message likewise becomes null.
        if ((seenFields & 4) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
    }
}
