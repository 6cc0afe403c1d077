/*
 * Decodes and encodes a reply made of a list of TransactionDetailDto rows and a truncated flag
 * through kotlinx.serialization. The $serializer loop records in a seen bitmask each element it
 * reads and passes that mask to the decoding constructor, which rejects the reply unless both bits
 * are set. The list serializer comes from a lazily built slot in $childSerializers and is shared
 * by childSerializers, deserialize and serialize. equals, hashCode and toString compare and print
 * both properties.
 */
package com.pelmetia.tenant.core;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * Body of GET /tenant/balance/transactions: the transaction rows and a flag named truncated that
 * tells whether the list is only part of the history. Both properties are required.
 */
public final class BalanceTransactionsResponse {

    public static final Companion Companion = new Companion();

    // List serializers, built on first use; the other slots are null.
    public static final Lazy[] $childSerializers = {LazyKt.lazy(() -> new ArrayListSerializer(TransactionDetailDto.Companion.serializer())), null};

    /**
     * Filled from element 0 by the lazily built list serializer.
     */
    public final List<TransactionDetailDto> transactions;
    /**
     * Element 1. Because it is required, a missing key fails decoding instead of defaulting to
     * false.
     */
    public final boolean truncated;

    /**
     * Decoding constructor: bit i of seen is set when element i was read.
     */
    public BalanceTransactionsResponse(int seen, List<TransactionDetailDto> transactions, boolean truncated) {
        // Mask 3 holds bit 0 for transactions and bit 1 for truncated. If only transactions was
        // read, seen is 1 and 1 & 3 = 1, which is not 3, so decoding fails. If both were read,
        // seen is 3 and the check passes.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException throws a MissingFieldException naming the absent
            // elements, so the final fields are never left unassigned.
            throw null;
        }
        this.transactions = transactions;
        this.truncated = truncated;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BalanceTransactionsResponse)) return false;
        BalanceTransactionsResponse that = (BalanceTransactionsResponse) other;
        // areEqual compares the lists element by element through List.equals and also accepts two
        // nulls.
        return Intrinsics.areEqual(this.transactions, that.transactions) &&
                this.truncated == that.truncated;
    }

    @Override
    public final int hashCode() {
        // The list hash is combined with the flag using the usual factor of 31, so instances that
        // are equal also hash equally.
        int result = this.transactions.hashCode();
        result = result * 31 + Boolean.hashCode(this.truncated);
        return result;
    }

    @Override
    public final String toString() {
        return "BalanceTransactionsResponse(transactions=" + this.transactions + ", truncated=" + this.truncated + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.BalanceTransactionsResponse", INSTANCE, 2);
            // false marks the element as required; this flag is what makes
            // throwMissingFieldException list it when absent.
            serialDescriptor.addElement("transactions", false);
            serialDescriptor.addElement("truncated", false);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] $childSerializers = BalanceTransactionsResponse.$childSerializers;
            // The entries follow descriptor index order: 0 for transactions, 1 for truncated.
            return new KSerializer[]{(KSerializer) $childSerializers[0].getValue(), BooleanSerializer.INSTANCE};
        }

        @Override
        public final BalanceTransactionsResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            Lazy[] $childSerializers = BalanceTransactionsResponse.$childSerializers;
            int seen = 0;
            // These starting values are placeholders only; seen, not these defaults, decides
            // whether an element appeared.
            List<TransactionDetailDto> transactions = null;
            boolean truncated = false;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // The value decoded so far is passed as the previous value, and it is null
                        // unless the key repeats.
                        transactions = (List<TransactionDetailDto>) input.decodeSerializableElement(descriptor, 0, (KSerializer) $childSerializers[0].getValue(), transactions);
                        // Bit 0 records that transactions was read.
                        seen |= 1;
                        break;
                    case 1:
                        truncated = input.decodeBooleanElement(descriptor, 1);
                        // Bit 1 records that truncated was read.
                        seen |= 2;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // Validation happens in the constructor, after the whole structure has been read.
            return new BalanceTransactionsResponse(seen, transactions, truncated);
        }

        public final void serialize(Encoder encoder, BalanceTransactionsResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Lazy[] $childSerializers = BalanceTransactionsResponse.$childSerializers;
            // Both elements are always written, in index order, because neither has a default.
            output.encodeSerializableElement(descriptor, 0, (KSerializer) $childSerializers[0].getValue(), value.transactions);
            output.encodeBooleanElement(descriptor, 1, value.truncated);
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BalanceTransactionsResponse) value);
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

    /**
     * Static holder whose serializer() returns the single $serializer instance.
     */
    public static final class Companion {

        private Companion() {
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
