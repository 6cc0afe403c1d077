/*
 * Converts a top-up attempt's status between its serialized form and an immutable Java object with
 * one required string, state, and three nullable fields. During decoding, $serializer.deserialize
 * reads elements in the order the format gives them. It records each element it sees as a bit in
 * an int mask and passes the mask to the constructor, which rejects a missing state and nulls the
 * other absent fields. During encoding, state is always written; each nullable field is written
 * only when it is non-null or when the format asks for defaults. Both directions rely on the wire
 * names and element indices fixed by the descriptor built in the static block.
 */
package com.pelmetia.tenant.core;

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

public final class TopupAttemptStatusOut {
    public static final Companion Companion = new Companion();

    /**
     * Never null once constructed, because the constructor throws when bit 0 is missing and
     * decodeStringElement returns a non-null string; hashCode depends on this.
     */
    public final String state;
    public final String packageName;
    /**
     * Boxed, so an absent amount reads as null rather than 0.
     */
    public final Integer amountHalalas;
    public final String expiresAt;

    // Bit n of seen is set when field n was decoded; state is required, the rest default to null.
    public TopupAttemptStatusOut(int seen, String state, String packageName, Integer amountHalalas, String expiresAt) {
        // state is element 0, so its bit value is 1. For example, input carrying only expires_at
        // gives seen 8, and 8 & 1 is 0, so decoding stops here. The mask and the required mask 1
        // are passed for the error report.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException throws, so this line is never reached; it only ends the
            // branch for Java's flow analysis, so the final fields count as assigned.
            throw null;
        }
        this.state = state;
        // Bit value 2 is element 1, package_name, and 4 and 8 below are elements 2 and 3. An
        // explicit null in the input and an absent key both end up as null.
        if ((seen & 2) == 0) {
            this.packageName = null;
        } else {
            this.packageName = packageName;
        }
        if ((seen & 4) == 0) {
            this.amountHalalas = null;
        } else {
            this.amountHalalas = amountHalalas;
        }
        if ((seen & 8) == 0) {
            this.expiresAt = null;
        } else {
            this.expiresAt = expiresAt;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TopupAttemptStatusOut)) return false;
        TopupAttemptStatusOut that = (TopupAttemptStatusOut) other;
        // areEqual treats two nulls as equal and otherwise calls equals, so the nullable fields
        // need no separate checks.
        if (!Intrinsics.areEqual(this.state, that.state)) return false;
        if (!Intrinsics.areEqual(this.packageName, that.packageName)) return false;
        if (!Intrinsics.areEqual(this.amountHalalas, that.amountHalalas)) return false;
        return Intrinsics.areEqual(this.expiresAt, that.expiresAt);
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31, and a null counts as 0. For
        // example, state "a" with the rest null gives 97 times 31 cubed, which is 2889727. state
        // is not null-checked because the constructor guarantees it.
        int result = this.state.hashCode();
        result = result * 31 + (this.packageName == null ? 0 : this.packageName.hashCode());
        result = result * 31 + (this.amountHalalas == null ? 0 : this.amountHalalas.hashCode());
        result = result * 31 + (this.expiresAt == null ? 0 : this.expiresAt.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "TopupAttemptStatusOut(state=" + this.state + ", packageName=" + this.packageName + ", " +
                "amountHalalas=" + this.amountHalalas + ", expiresAt=" + this.expiresAt + ")";
    }

    public static final class Companion {
        /**
         * Returns the single shared $serializer for callers that need a KSerializer.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final TopupAttemptStatusOut deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            // Every element is read through this CompositeDecoder, and it must be closed with
            // endStructure after the loop.
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
            boolean reading = true;
            int seen = 0;
            String state = null;
            String packageName = null;
            Integer amountHalalas = null;
            String expiresAt = null;
            while (reading) {
                // Indices arrive in input order, not declaration order, and -1 comes once the
                // structure is exhausted. A key met twice is simply assigned again.
                int index = compositeDecoder.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    state = compositeDecoder.decodeStringElement(descriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    packageName = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, packageName);
                    seen |= 2;
                } else if (index == 2) {
                    amountHalalas = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, amountHalalas);
                    seen |= 4;
                } else {
                    // Any index outside 0 to 3 is rejected with UnknownFieldException.
                    if (index != 3) {
                        throw new UnknownFieldException(index);
                    }
                    expiresAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, expiresAt);
                    seen |= 8;
                }
            }
            compositeDecoder.endStructure(descriptor);
            // Required fields are checked in the constructor, not here, so state may still be null
            // at this point.
            return new TopupAttemptStatusOut(seen, state, packageName, amountHalalas, expiresAt);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The order must match element indices 0 to 3. The last three are wrapped as nullable
            // because those fields accept null.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer),
                    kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            // The element count 4 must agree with the addElement calls that follow. Their order
            // fixes the index, the case in deserialize and the seen bit of each field.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.TopupAttemptStatusOut", INSTANCE, 4);
            // false marks state as required. The true flags on the other three mark them optional,
            // matching the constructor's null defaults.
            serialDescriptor.addElement("state", false);
            serialDescriptor.addElement("package_name", true);
            serialDescriptor.addElement("amount_halalas", true);
            serialDescriptor.addElement("expires_at", true);
            descriptor = serialDescriptor;
        }

        public final void serialize(Encoder encoder, TopupAttemptStatusOut value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
            // state is written every time because decoding requires it.
            compositeEncoder.encodeStringElement(descriptor, 0, value.state);
            // A null field is left out unless the format encodes defaults, so a null value and an
            // absent key decode back to the same null.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.packageName != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, value.packageName);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.amountHalalas != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, value.amountHalalas);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.expiresAt != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, value.expiresAt);
            }
            compositeEncoder.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridges the untyped KSerializer call to the typed overload; a value of another type
            // fails with ClassCastException.
            serialize(encoder, (TopupAttemptStatusOut) value);
        }
    }
}
