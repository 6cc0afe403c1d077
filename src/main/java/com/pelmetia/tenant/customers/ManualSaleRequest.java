/*
 * Carries the three strings of a manual sale to and from a serialized form. The Companion hands
 * out the single $serializer, whose descriptor names the elements wallet_id, package_id and nonce
 * in that order. Decoding reads the elements in any order and records which ones arrived in a bit
 * mask; it hands that mask to the four-argument constructor, which refuses an incomplete object.
 * Encoding always writes the three elements in index order. The three-argument constructor is for
 * code that builds a request itself, and it refuses nulls.
 */
package com.pelmetia.tenant.customers;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Request body of POST /tenant/customers/manual-sale: the wallet id, the package id and a nonce.
 * All three are required.
 */
public final class ManualSaleRequest {

    public static final Companion Companion = new Companion();

    public final String walletId;
    public final String packageId;
    public final String nonce;

    /**
     * Decoding constructor: bit i of seen is set when element i was read.
     */
    public ManualSaleRequest(int seen, String walletId, String packageId, String nonce) {
        // Mask 7 means all three bits are set. Example: only wallet_id and nonce arrived, so seen
        // = 1 | 4 = 5, and 5 & 7 = 5 is not 7; the missing-field exception is then raised for
        // package_id. Bits above the low three in seen are ignored by the mask.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.walletId = walletId;
        this.packageId = packageId;
        this.nonce = nonce;
    }

    public ManualSaleRequest(String walletId, String packageId, String nonce) {
        Intrinsics.checkNotNullParameter(walletId, "walletId");
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(nonce, "nonce");
        this.walletId = walletId;
        this.packageId = packageId;
        this.nonce = nonce;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ManualSaleRequest)) return false;
        ManualSaleRequest other = (ManualSaleRequest) obj;
        // Equality compares all three strings by value, in the same order that hashCode combines
        // them, so two equal requests also hash equally.
        return Intrinsics.areEqual(this.walletId, other.walletId) &&
                Intrinsics.areEqual(this.packageId, other.packageId) &&
                Intrinsics.areEqual(this.nonce, other.nonce);
    }

    @Override
    public final int hashCode() {
        // The usual multiply-by-31 combination over walletId, packageId and nonce. The fields are
        // dereferenced directly, which relies on every constructor having set all three.
        int result = this.walletId.hashCode();
        result = result * 31 + this.packageId.hashCode();
        result = result * 31 + this.nonce.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "ManualSaleRequest(walletId=" + this.walletId + ", packageId=" + this.packageId + ", nonce=" + this.nonce + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The element count 3 must match the three addElement calls below. The order of those
            // calls fixes the indexes 0, 1 and 2 that deserialize and serialize use. The false
            // flag marks each element as not optional.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.customers.ManualSaleRequest", INSTANCE, 3);
            serialDescriptor.addElement("wallet_id", false);
            serialDescriptor.addElement("package_id", false);
            serialDescriptor.addElement("nonce", false);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One serializer per element, in index order; all three elements are plain strings.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public final ManualSaleRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            // Elements may arrive in any order. decodeElementIndex returns the index of the next
            // element, or -1 once the structure is exhausted.
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int seen = 0;
            String walletId = null;
            String packageId = null;
            String nonce = null;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        walletId = input.decodeStringElement(descriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        packageId = input.decodeStringElement(descriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        nonce = input.decodeStringElement(descriptor, 2);
                        seen |= 4;
                        break;
                    default:
                        // Any index other than -1, 0, 1 or 2 aborts the whole decode.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // An element that never arrived is still null here, but its bit is also missing from
            // seen, so the constructor throws before such an object exists.
            return new ManualSaleRequest(seen, walletId, packageId, nonce);
        }

        public final void serialize(Encoder encoder, ManualSaleRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Always writes all three elements, in index order, with no presence checks.
            output.encodeStringElement(descriptor, 0, value.walletId);
            output.encodeStringElement(descriptor, 1, value.packageId);
            output.encodeStringElement(descriptor, 2, value.nonce);
            output.endStructure(descriptor);
        }

        /**
         * Untyped entry point required by KSerializer; passing a value of another type fails at
         * the cast with a ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (ManualSaleRequest) value);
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
         * Returns the one shared $serializer, whose descriptor is built once in its static block.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
