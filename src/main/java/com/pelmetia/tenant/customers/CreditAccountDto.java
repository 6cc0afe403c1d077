/*
 * Holds a credit account snapshot, made of a phone string plus three int amounts, and converts it
 * to and from a keyed structure through kotlinx.serialization. $serializer.deserialize reads
 * elements in any order and sets one mask bit per element read. It hands the mask and values to
 * the checking constructor, which rejects input missing any of the four. serialize always writes
 * all four in descriptor order. The same descriptor element order indexes childSerializers, the
 * decode switch and the encode calls.
 */
package com.pelmetia.tenant.customers;

import util.HashHelper;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

public final class CreditAccountDto {

    public static final Companion Companion = new Companion();

    /**
     * Sent as phone_local on the wire, mask bit 0.
     */
    public final String phoneLocal;
    /**
     * Sent as ceiling_halalas, balance_halalas and available_halalas, mask bits 1 to 3; nothing in
     * this class checks how the three relate to each other.
     */
    public final int ceilingHalalas;
    public final int balanceHalalas;
    public final int availableHalalas;

    // seenMask marks which properties were present when decoding
    public CreditAccountDto(int seenMask, String phoneLocal, int ceilingHalalas, int balanceHalalas, int availableHalalas) {
        // 15 is bits 0 through 3, so all four elements are required. Example: a mask of 0b0111 (7)
        // means available_halalas was never read. Since 7 & 0xf is 7, not 15, decoding fails
        // instead of leaving that amount at 0.
        if (15 != (seenMask & 0xf)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 15, $serializer.INSTANCE.getDescriptor());
            // Stops the constructor even if the helper returns, so no field is set after a failed
            // check.
            throw null;
        }
        this.phoneLocal = phoneLocal;
        this.ceilingHalalas = ceilingHalalas;
        this.balanceHalalas = balanceHalalas;
        this.availableHalalas = availableHalalas;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CreditAccountDto)) return false;
        final CreditAccountDto creditAccountDto = (CreditAccountDto) other;
        return Intrinsics.areEqual(this.phoneLocal, creditAccountDto.phoneLocal) &&
               this.ceilingHalalas == creditAccountDto.ceilingHalalas &&
               this.balanceHalalas == creditAccountDto.balanceHalalas &&
               this.availableHalalas == creditAccountDto.availableHalalas;
    }

    @Override
    public final int hashCode() {
        // Starts from phoneLocal's hash times 31, then folds ceiling and balance through
        // HashHelper.mixInt and adds available's hash last; changing this order changes every
        // resulting hash.
        int result = this.phoneLocal.hashCode() * 31;
        result = HashHelper.mixInt(this.ceilingHalalas, result, 31);
        result = HashHelper.mixInt(this.balanceHalalas, result, 31);
        return Integer.hashCode(this.availableHalalas) + result;
    }

    @Override
    public final String toString() {
        return "CreditAccountDto(phoneLocal=" + this.phoneLocal + ", ceilingHalalas=" + this.ceilingHalalas + ", balanceHalalas=" + this.balanceHalalas + ", availableHalalas=" + this.availableHalalas + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();

        /**
         * Built once; the indexes 0 to 3 assigned in the static block are the ones
         * childSerializers, deserialize and serialize use.
         */
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.customers.CreditAccountDto", INSTANCE, 4);
            serialDesc.addElement("phone_local", false);
            serialDesc.addElement("ceiling_halalas", false);
            serialDesc.addElement("balance_halalas", false);
            serialDesc.addElement("available_halalas", false);
            descriptor = serialDesc;
        }

        private $serializer() {}

        @Override public final KSerializer[] childSerializers() {
            // Entries must follow descriptor order: one string serializer, then three int
            // serializers.
            return new KSerializer[] {
                StringSerializer.INSTANCE,       // phone_local
                IntSerializer.INSTANCE,          // ceiling_halalas
                IntSerializer.INSTANCE,          // balance_halalas
                IntSerializer.INSTANCE           // available_halalas
            };
        }

        @Override public final CreditAccountDto deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            final SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int seenMask = 0;
            boolean reading = true;

            String phoneLocal = null;
            // These zeros are placeholders only; the constructor rejects them unless the matching
            // bit was set.
            int ceilingHalalas = 0;
            int balanceHalalas = 0;
            int availableHalalas = 0;

            while (reading) {
                // A return of -1 ends the loop; a repeated key overwrites the previous value and
                // leaves the mask unchanged.
                final int fieldId = input.decodeElementIndex(descriptor);
                switch (fieldId) {
                    case -1 -> reading = false;
                    case 0 -> {
                        phoneLocal = input.decodeStringElement(descriptor, 0);
                        seenMask |= 1;
                    }
                    case 1 -> {
                        ceilingHalalas = input.decodeIntElement(descriptor, 1);
                        seenMask |= 2;
                    }
                    case 2 -> {
                        balanceHalalas = input.decodeIntElement(descriptor, 2);
                        seenMask |= 4;
                    }
                    case 3 -> {
                        availableHalalas = input.decodeIntElement(descriptor, 3);
                        seenMask |= 8;
                    }
                    // Any other index is one the descriptor doesn't define.
                    default -> throw new UnknownFieldException(fieldId);
                }
            }
            input.endStructure(descriptor);
            // With all four elements read, seenMask is 1|2|4|8 = 15 and the object is built; with
            // any one missing, the constructor throws.
            return new CreditAccountDto(seenMask, phoneLocal, ceilingHalalas, balanceHalalas, availableHalalas);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, CreditAccountDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // All four elements are required, so each is written unconditionally in index order.
            output.encodeStringElement(serialDescriptor, 0, value.phoneLocal);
            output.encodeIntElement(serialDescriptor, 1, value.ceilingHalalas);
            output.encodeIntElement(serialDescriptor, 2, value.balanceHalalas);
            output.encodeIntElement(serialDescriptor, 3, value.availableHalalas);
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped interface entry point; the cast fails for any value that isn't a
            // CreditAccountDto.
            serialize(encoder, (CreditAccountDto) value);
        }

        @Override public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the shared $serializer instance for use with any kotlinx.serialization
            // format.
            return CreditAccountDto.$serializer.INSTANCE;
        }
    }
}
