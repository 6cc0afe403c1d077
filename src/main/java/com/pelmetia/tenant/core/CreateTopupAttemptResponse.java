/*
 * Wraps a single required attemptId string and provides its kotlinx.serialization serializer.
 * Decoding rejects a structure without attempt_id, and encoding writes it every time. The one
 * constructor takes the element mask that deserialize builds in its read loop.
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

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

public final class CreateTopupAttemptResponse {
    public static final Companion Companion = new Companion();

    /**
     * Set from decodeStringElement, which yields a non-null String.
     */
    public final String attemptId;

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the shared serializer singleton.
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // A single element, attempt_id at index 0, marked required.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.CreateTopupAttemptResponse", INSTANCE, 1);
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
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            // Becomes 1 once attempt_id is read and stays 0 otherwise.
            int seenFields = 0;
            String attemptId = null;
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                // -1 ends the loop.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    attemptId = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    seenFields |= 1;
                } else {
                    // Any index but 0 has no field.
                    throw new UnknownFieldException(index);
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Passing the mask lets the constructor reject an absent attempt_id.
            return new CreateTopupAttemptResponse(seenFields, attemptId);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, CreateTopupAttemptResponse createTopupAttemptResponse) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(createTopupAttemptResponse, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // Written every time, since decoding requires it.
            compositeEncoder.encodeStringElement(serialDescriptor, 0, createTopupAttemptResponse.attemptId);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Typed bridge; a value of another type fails the cast with ClassCastException.
            serialize(encoder, (CreateTopupAttemptResponse) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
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
        // Equality depends only on attemptId.
        if (!Intrinsics.areEqual(this.attemptId, ((CreateTopupAttemptResponse) other).attemptId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the String hash directly, since a decoded attemptId is non-null.
        return this.attemptId.hashCode();
    }

    @Override
    public final String toString() {
        // Passes the builder, attemptId and ")" to HashHelper.finish and returns its result.
        return HashHelper.finish(new StringBuilder("CreateTopupAttemptResponse(attemptId="), this.attemptId, ")");
    }

    public CreateTopupAttemptResponse(int seenFields, String attemptId) {
        // With mask 0, the library helper throws a missing-field exception reporting the required
        // element, and no object is made.
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.attemptId = attemptId;
    }
}
