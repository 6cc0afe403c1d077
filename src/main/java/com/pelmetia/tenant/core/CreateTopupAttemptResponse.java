package com.pelmetia.tenant.core;

import B1.b_2;

import V0.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import m1.UnknownFieldException;

import p1.CompositeDecoder;

import q1.M_2;
import q1.PluginGeneratedSerialDescriptor;
import q1.StringSerializer;
import q1.GeneratedSerializer;

import s1.r_2;

/**
 * Response model with one required string, attempt_id.
 */
public final class CreateTopupAttemptResponse {
    public static final Companion Companion = new Companion();

    public final String attemptId;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.CreateTopupAttemptResponse", INSTANCE, 1);
            // Marked required, so a payload without attempt_id cannot produce an instance.
            desc.addElement("attempt_id", false);
            descriptor = desc;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public CreateTopupAttemptResponse deserialize(Decoder decoder) {
            Intrinsics.e(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.a(serialDescriptor);
            boolean reading = true;
            // seenFields can only be 0 or 1. A value of 0 means attempt_id never arrived, and the
            // constructor refuses it.
            int seenFields = 0;
            String attemptId = null;
            while (reading) {
                int index = compositeDecoder.g(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    attemptId = compositeDecoder.s(serialDescriptor, 0);
                    seenFields |= 1;
                } else {
                    // Any key index other than 0 is rejected rather than skipped.
                    throw new UnknownFieldException(index);
                }
            }
            compositeDecoder.v(serialDescriptor);
            return new CreateTopupAttemptResponse(seenFields, attemptId);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, CreateTopupAttemptResponse createTopupAttemptResponse) {
            Intrinsics.e(encoder, "encoder");
            Intrinsics.e(createTopupAttemptResponse, "value");
            SerialDescriptor serialDescriptor = descriptor;
            r_2 compositeEncoder = encoder.a(serialDescriptor);
            // The single element is always written, with no default-skipping check.
            compositeEncoder.v(serialDescriptor, 0, createTopupAttemptResponse.attemptId);
            compositeEncoder.w(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (CreateTopupAttemptResponse) value);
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
        if (!(other instanceof CreateTopupAttemptResponse)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.attemptId, ((CreateTopupAttemptResponse) other).attemptId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // attemptId is hashed directly, so a null attemptId would throw here.
        return this.attemptId.hashCode();
    }

    @Override
    public final String toString() {
        return b_2.h(new StringBuilder("CreateTopupAttemptResponse(attemptId="), this.attemptId, ")");
    }

    /**
     * This is the decoding constructor. Bit 1 must be set; otherwise attemptId is never assigned.
     */
    public CreateTopupAttemptResponse(int seenFields, String attemptId) {
        if (1 != (seenFields & 1)) {
            M_2.throwMissingFieldException(seenFields, 1, $serializer.INSTANCE.getDescriptor());
            // This line is reached only if the call above returns. It keeps the final field from
            // being left unassigned on that path.
            throw null;
        }
        this.attemptId = attemptId;
    }
}
