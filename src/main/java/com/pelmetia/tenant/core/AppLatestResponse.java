/*
 * Defines a kotlinx.serialization model with no elements. Its descriptor declares zero elements.
 * deserialize only walks the structure until the decoder reports its end and then returns a new
 * instance, and serialize writes an empty structure. Companion.serializer returns the single
 * $serializer instance that callers pass to the decoder.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * Body of the latest-app reply. No element of it is read by the app, so it declares none; the
 * reply is decoded only to confirm it is a JSON object.
 */
public final class AppLatestResponse {

    /**
     * A static field gives Java callers the same serializer() entry point that a Kotlin companion
     * object would.
     */
    public static final Companion Companion = new Companion();

    public AppLatestResponse() {
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The serial name is the fully qualified class name, and the element count is 0.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.AppLatestResponse", INSTANCE, 0);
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
        public final AppLatestResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    // -1 is the decoder's end-of-structure index (CompositeDecoder.DECODE_DONE).
                    case -1:
                        reading = false;
                        break;
                    default:
                        // No element is declared, so any index the decoder reports fails. Whether
                        // unknown JSON keys reach this point or are skipped first depends on the
                        // Json configuration in use.
                        throw new UnknownFieldException(index);
                }
            }
            // endStructure must follow the loop so the decoder can consume the closing of the
            // object.
            input.endStructure(descriptor);
            return new AppLatestResponse();
        }

        public final void serialize(Encoder encoder, AppLatestResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Nothing is encoded between begin and end, so the output is an empty object.
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped KSerializer interface; a value of any other type fails the
            // cast with ClassCastException.
            serialize(encoder, (AppLatestResponse) value);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
