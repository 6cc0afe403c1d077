package com.pelmetia.tenant.core;

import B1.b_2;

import V0.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import m1.UnknownFieldException;

import p1.CompositeDecoder;

import q1.IntSerializer;
import q1.M_2;
import q1.PluginGeneratedSerialDescriptor;
import q1.StringSerializer;
import q1.GeneratedSerializer;

import s1.r_2;

/**
 * Wire model with a required string code. retry_after and message are optional and become null
 * when absent.
 */
public final class CodeEnvelope {
    public static final Companion Companion = new Companion();

    public final String code;
    public final String message;
    public final Integer retryAfter;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The descriptor order (code, retry_after, message) differs from the field declaration
            // order. Indexes and bits follow the descriptor, so retry_after is bit 2 and message
            // is bit 4.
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
            return new KSerializer[]{stringSerializer, C1.d_2.v(IntSerializer.INSTANCE), C1.d_2.v(stringSerializer)};
        }

        @Override
        public CodeEnvelope deserialize(Decoder decoder) {
            Intrinsics.e(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.a(serialDescriptor);
            // For example, a payload with code and message only gives 1 | 4 = 5, and retryAfter
            // stays null.
            int seenFields = 0;
            Object message = null;
            Object retryAfter = null;
            String code = null;
            boolean reading = true;
            while (reading) {
                int index = compositeDecoder.g(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    code = compositeDecoder.s(serialDescriptor, 0);
                    seenFields |= 1;
                } else if (index == 1) {
                    retryAfter = compositeDecoder.b(serialDescriptor, 1, IntSerializer.INSTANCE, retryAfter);
                    seenFields |= 2;
                } else if (index == 2) {
                    message = compositeDecoder.b(serialDescriptor, 2, StringSerializer.INSTANCE, message);
                    seenFields |= 4;
                } else {
                    // Any index other than 0..2 is rejected rather than skipped.
                    throw new UnknownFieldException(index);
                }
            }
            compositeDecoder.v(serialDescriptor);
            // Arguments follow descriptor order (code, retryAfter, message), not field order.
            return new CodeEnvelope(seenFields, code, (Integer) retryAfter, (String) message);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, CodeEnvelope codeEnvelope) {
            Intrinsics.e(encoder, "encoder");
            Intrinsics.e(codeEnvelope, "value");
            SerialDescriptor serialDescriptor = descriptor;
            r_2 compositeEncoder = encoder.a(serialDescriptor);
            // code is always written. The two optional elements are skipped only when the value is
            // null and x(...) is false, and an omitted one reads back as null.
            compositeEncoder.v(serialDescriptor, 0, codeEnvelope.code);
            if (compositeEncoder.x(serialDescriptor) || codeEnvelope.retryAfter != null) {
                compositeEncoder.t(serialDescriptor, 1, IntSerializer.INSTANCE, codeEnvelope.retryAfter);
            }
            if (compositeEncoder.x(serialDescriptor) || codeEnvelope.message != null) {
                compositeEncoder.t(serialDescriptor, 2, StringSerializer.INSTANCE, codeEnvelope.message);
            }
            compositeEncoder.w(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (CodeEnvelope) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return M_2.EMPTY_SERIALIZER_ARRAY;
        }
    }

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
        // code is hashed without a null check. It is the one element the decoding constructor
        // requires, and a null code would throw here.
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
        StringBuilder sb = new StringBuilder("CodeEnvelope(code=");
        sb.append(this.code);
        sb.append(", retryAfter=");
        sb.append(this.retryAfter);
        sb.append(", message=");
        return b_2.h(sb, this.message, ")");
    }

    /**
     * Bit 1 (code) must be set. A clear optional bit yields null whatever argument was passed.
     */
    public CodeEnvelope(int seenFields, String code, Integer retryAfter, String message) {
        if (1 != (seenFields & 1)) {
            M_2.throwMissingFieldException(seenFields, 1, $serializer.INSTANCE.getDescriptor());
            // This line is reached only if the call above returns. It keeps the final fields from
            // being left unassigned on that path.
            throw null;
        }
        this.code = code;
        if ((seenFields & 2) == 0) {
            this.retryAfter = null;
        } else {
            this.retryAfter = retryAfter;
        }
        if ((seenFields & 4) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
    }
}
