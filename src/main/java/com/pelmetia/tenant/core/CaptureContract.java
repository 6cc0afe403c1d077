/*
 * Groups four kotlinx.serialization reply models for SMS capture, each with its own $serializer
 * and a Companion.serializer entry point. PatternsResponse and SmsDeliveriesResponse declare no
 * elements, so decoding them only checks that an empty structure can be walked. SmsAckResponse and
 * UploadResponse each carry one required boolean; decoding tracks it in a seen bitmask that their
 * constructors check. Every deserialize runs beginStructure, then a decodeElementIndex loop until
 * the end index, then endStructure, and every serialize writes all declared elements in descriptor
 * order. The holder class itself cannot be instantiated.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * Wire models of the SMS-capture endpoints, grouped in one holder.
 */
public final class CaptureContract {

    /**
     * The private constructor keeps the holder as a namespace only.
     */
    private CaptureContract() {
    }

    /**
     * Reply carrying the capture patterns. No element of it is read by the app, so it declares
     * none.
     */
    public static final class PatternsResponse {

        /**
         * Static so Java callers reach serializer() the way Kotlin reaches a companion object.
         */
        public static final Companion Companion = new Companion();

        /**
         * deserialize uses this no-argument constructor, since the model holds no state.
         */
        public PatternsResponse() {
        }

        public static final class $serializer implements GeneratedSerializer {
            /**
             * The single shared instance; the private constructor below prevents others.
             */
            public static final $serializer INSTANCE = new $serializer();
            private static final SerialDescriptor descriptor;

            static {
                // The serial name uses the nested class's dotted name, and the element count is 0.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.CaptureContract.PatternsResponse", INSTANCE, 0);
                descriptor = serialDescriptor;
            }

            private $serializer() {
            }

            @Override
            public final KSerializer[] childSerializers() {
                // No child serializers, in line with the zero-element descriptor.
                return new KSerializer[]{};
            }

            @Override
            public final PatternsResponse deserialize(Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                SerialDescriptor descriptor = $serializer.descriptor;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                boolean reading = true;
                while (reading) {
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        // -1 (DECODE_DONE) ends the loop.
                        case -1:
                            reading = false;
                            break;
                        default:
                            // With no declared elements, any index the decoder reports is
                            // rejected.
                            throw new UnknownFieldException(index);
                    }
                }
                input.endStructure(descriptor);
                // A new instance is returned only after endStructure has run.
                return new PatternsResponse();
            }

            public final void serialize(Encoder encoder, PatternsResponse value) {
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                SerialDescriptor descriptor = $serializer.descriptor;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                // Writes an empty object, because there are no elements to encode.
                output.endStructure(descriptor);
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                // The untyped bridge casts and delegates, so a wrong type fails with
                // ClassCastException.
                serialize(encoder, (PatternsResponse) value);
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
            }

            /**
             * Returns the one $serializer instance; callers pass it to the decoder.
             */
            public final KSerializer serializer() {
                return $serializer.INSTANCE;
            }
        }
    }

    /**
     * Reply to an SMS acknowledgement; acknowledged is required.
     */
    public static final class SmsAckResponse {

        public static final Companion Companion = new Companion();

        /**
         * Element 0. The constructor refuses a reply without it, so an absent key never reads as
         * false.
         */
        public final boolean acknowledged;

        /**
         * Decoding constructor: bit i of seen is set when element i was read.
         */
        public SmsAckResponse(int seen, boolean acknowledged) {
            // Mask 1 is the acknowledged bit. If the key was absent, seen is 0 and 0 & 1 = 0, so a
            // MissingFieldException is thrown; if it was read, seen is 1 and the check passes.
            if (1 != (seen & 1)) {
                PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
                // throwMissingFieldException always throws, so this line is never reached.
                throw null;
            }
            this.acknowledged = acknowledged;
        }

        public static final class $serializer implements GeneratedSerializer {
            public static final $serializer INSTANCE = new $serializer();
            private static final SerialDescriptor descriptor;

            static {
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.CaptureContract.SmsAckResponse", INSTANCE, 1);
                // The false argument marks the element as required, which is the contract the seen
                // check enforces.
                serialDescriptor.addElement("acknowledged", false);
                descriptor = serialDescriptor;
            }

            private $serializer() {
            }

            @Override
            public final KSerializer[] childSerializers() {
                // A single entry for index 0, the acknowledged flag.
                return new KSerializer[]{BooleanSerializer.INSTANCE};
            }

            @Override
            public final SmsAckResponse deserialize(Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                SerialDescriptor descriptor = $serializer.descriptor;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                int seen = 0;
                // The false value is only a placeholder until element 0 is read; the seen check
                // guards against it leaking out.
                boolean acknowledged = false;
                boolean reading = true;
                while (reading) {
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            acknowledged = input.decodeBooleanElement(descriptor, 0);
                            // Records that acknowledged appeared, even when its value is false.
                            seen |= 1;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
                input.endStructure(descriptor);
                // The constructor performs the required-element check after endStructure.
                return new SmsAckResponse(seen, acknowledged);
            }

            public final void serialize(Encoder encoder, SmsAckResponse value) {
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                SerialDescriptor descriptor = $serializer.descriptor;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                // The flag is always written, because it has no default to omit.
                output.encodeBooleanElement(descriptor, 0, value.acknowledged);
                output.endStructure(descriptor);
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                // Casts and delegates to the typed serialize.
                serialize(encoder, (SmsAckResponse) value);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                // No type parameters, so the shared empty array is returned.
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }
        }

        public static final class Companion {

            private Companion() {
            }

            public final KSerializer serializer() {
                // The same singleton that the nested $serializer exposes as INSTANCE.
                return $serializer.INSTANCE;
            }
        }
    }

    /**
     * Reply listing SMS deliveries. No element of it is read by the app, so it declares none.
     */
    public static final class SmsDeliveriesResponse {

        public static final Companion Companion = new Companion();

        /**
         * deserialize calls this after it finds no elements.
         */
        public SmsDeliveriesResponse() {
        }

        public static final class $serializer implements GeneratedSerializer {
            public static final $serializer INSTANCE = new $serializer();
            private static final SerialDescriptor descriptor;

            static {
                // Zero elements, so any reported index fails in deserialize below.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.CaptureContract.SmsDeliveriesResponse", INSTANCE, 0);
                descriptor = serialDescriptor;
            }

            private $serializer() {
            }

            @Override
            public final KSerializer[] childSerializers() {
                // Empty, matching the zero-element descriptor.
                return new KSerializer[]{};
            }

            @Override
            public final SmsDeliveriesResponse deserialize(Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                SerialDescriptor descriptor = $serializer.descriptor;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                boolean reading = true;
                while (reading) {
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        default:
                            // With no elements declared, any index the decoder reports here is
                            // unknown.
                            throw new UnknownFieldException(index);
                    }
                }
                input.endStructure(descriptor);
                // A fresh empty instance is returned for each decode.
                return new SmsDeliveriesResponse();
            }

            public final void serialize(Encoder encoder, SmsDeliveriesResponse value) {
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                SerialDescriptor descriptor = $serializer.descriptor;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                // Nothing is written between begin and end.
                output.endStructure(descriptor);
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                // Casts and delegates to the typed serialize.
                serialize(encoder, (SmsDeliveriesResponse) value);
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
            }

            public final KSerializer serializer() {
                // The entry point for decoding this reply.
                return $serializer.INSTANCE;
            }
        }
    }

    /**
     * Reply to a capture upload; stored is required.
     */
    public static final class UploadResponse {

        public static final Companion Companion = new Companion();

        /**
         * Element 0 and required; the constructor rejects a reply without it.
         */
        public final boolean stored;

        /**
         * Decoding constructor: bit i of seen is set when element i was read.
         */
        public UploadResponse(int seen, boolean stored) {
            // The bitmask works as in SmsAckResponse: seen 0 (stored absent) gives 0 & 1 = 0 and
            // fails, while seen 1 passes.
            if (1 != (seen & 1)) {
                PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
                // Never reached, because the call above always throws.
                throw null;
            }
            this.stored = stored;
        }

        public static final class $serializer implements GeneratedSerializer {
            public static final $serializer INSTANCE = new $serializer();
            private static final SerialDescriptor descriptor;

            static {
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.CaptureContract.UploadResponse", INSTANCE, 1);
                // The false argument marks stored as required.
                serialDescriptor.addElement("stored", false);
                descriptor = serialDescriptor;
            }

            private $serializer() {
            }

            @Override
            public final KSerializer[] childSerializers() {
                // One boolean serializer for index 0, stored.
                return new KSerializer[]{BooleanSerializer.INSTANCE};
            }

            @Override
            public final UploadResponse deserialize(Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                SerialDescriptor descriptor = $serializer.descriptor;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                int seen = 0;
                // A placeholder until element 0 is decoded; an absent key is caught by the
                // constructor, not defaulted.
                boolean stored = false;
                boolean reading = true;
                while (reading) {
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            stored = input.decodeBooleanElement(descriptor, 0);
                            // Records that stored was read, whatever its value.
                            seen |= 1;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
                input.endStructure(descriptor);
                // The required-field check happens in this constructor call.
                return new UploadResponse(seen, stored);
            }

            public final void serialize(Encoder encoder, UploadResponse value) {
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                SerialDescriptor descriptor = $serializer.descriptor;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                // stored is always encoded, so a serialized reply always carries the key.
                output.encodeBooleanElement(descriptor, 0, value.stored);
                output.endStructure(descriptor);
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                // Casts and delegates to the typed serialize.
                serialize(encoder, (UploadResponse) value);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                // Returns the shared empty array, since there are no type parameters.
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }
        }

        public static final class Companion {

            private Companion() {
            }

            public final KSerializer serializer() {
                // Returns the single UploadResponse serializer.
                return $serializer.INSTANCE;
            }
        }
    }
}
