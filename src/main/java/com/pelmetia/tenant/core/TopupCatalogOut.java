/*
 * Converts a top-up catalog between its serialized form and an immutable Java object holding one
 * nullable CatalogWalletOut and two lists. All three elements are optional:
 * $serializer.deserialize sets one bit per element it reads. The constructor then replaces an
 * absent wallet with null and absent lists with the shared EmptyList. The two list elements use
 * serializers held lazily in the static serializers array, indexed by element number, which
 * decoding, encoding and childSerializers all read. Encoding skips the wallet when it is null and
 * each list when it is empty, unless the format asks for defaults.
 */
package com.pelmetia.tenant.core;

import kotlin.Lazy;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.UnknownFieldException;

import p0.SerializerSupplier;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

public final class TopupCatalogOut {
    public static final Companion Companion = new Companion();

    public final CatalogWalletOut ownerWallet;
    public final List ownerWallets;
    public final List packages;

    /**
     * Slot i serves element i. Slot 0 stays null because element 0 uses CatalogWalletOut's
     * serializer directly. Slots 1 and 2 are built on their first getValue and then reused.
     */
    public static final Lazy[] serializers = new Lazy[]{
            null,
            kotlin.LazyKt.lazy(new SerializerSupplier(9)),
            kotlin.LazyKt.lazy(new SerializerSupplier(10)),
    };

    // Bit n of seen is set when field n was decoded; absent lists default to the empty list.
    public TopupCatalogOut(int seen, CatalogWalletOut ownerWallet, List ownerWallets, List packages) {
        // No element is required, so seen 0 yields a null wallet and two empty lists instead of an
        // error.
        this.ownerWallet = (seen & 1) == 0 ? null : ownerWallet;
        // Both absent lists get this one instance, the same value serialize compares against to
        // decide whether a list is a default.
        EmptyList emptyList = EmptyList.INSTANCE;
        if ((seen & 2) == 0) {
            this.ownerWallets = emptyList;
        } else {
            this.ownerWallets = ownerWallets;
        }
        if ((seen & 4) == 0) {
            this.packages = emptyList;
        } else {
            this.packages = packages;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TopupCatalogOut)) return false;
        TopupCatalogOut that = (TopupCatalogOut) other;
        if (!Intrinsics.areEqual(this.ownerWallet, that.ownerWallet)) return false;
        if (!Intrinsics.areEqual(this.ownerWallets, that.ownerWallets)) return false;
        return Intrinsics.areEqual(this.packages, that.packages);
    }

    @Override
    public final int hashCode() {
        int result = this.ownerWallet == null ? 0 : this.ownerWallet.hashCode();
        // Uses the same 31-based fold over wallet, wallets and packages, with a null wallet
        // counting 0. For example, a null wallet and two empty lists give (0 times 31 plus 1)
        // times 31 plus 1, which is 32, since an empty list hashes to 1.
        return this.packages.hashCode() + (((result * 31) + this.ownerWallets.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "TopupCatalogOut(ownerWallet=" + this.ownerWallet + ", ownerWallets=" + this.ownerWallets + ", " +
                "packages=" + this.packages + ")";
    }

    public static final class Companion {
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
        public final TopupCatalogOut deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            // This structure must be closed with endStructure after the loop.
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
            Lazy[] serializers = TopupCatalogOut.serializers;
            boolean reading = true;
            int seen = 0;
            CatalogWalletOut ownerWallet = null;
            List ownerWallets = null;
            List packages = null;
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // Only the wallet is read through the nullable path; the two lists below are
                    // read with decodeSerializableElement.
                    ownerWallet = (CatalogWalletOut) compositeDecoder.decodeNullableSerializableElement(descriptor, 0, CatalogWalletOut.$serializer.INSTANCE, ownerWallet);
                    seen |= 1;
                } else if (index == 1) {
                    // The first getValue on slot 1 builds the list serializer; later decodes reuse
                    // it.
                    ownerWallets = (List) compositeDecoder.decodeSerializableElement(descriptor, 1, (KSerializer) serializers[1].getValue(), ownerWallets);
                    seen |= 2;
                } else {
                    // Only indices 0 to 2 exist for this descriptor; anything else is rejected.
                    if (index != 2) {
                        throw new UnknownFieldException(index);
                    }
                    packages = (List) compositeDecoder.decodeSerializableElement(descriptor, 2, (KSerializer) serializers[2].getValue(), packages);
                    seen |= 4;
                }
            }
            compositeDecoder.endStructure(descriptor);
            return new TopupCatalogOut(seen, ownerWallet, ownerWallets, packages);
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] serializers = TopupCatalogOut.serializers;
            // The order must match the element indices, and only the wallet is wrapped as
            // nullable.
            return new KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(CatalogWalletOut.$serializer.INSTANCE), (KSerializer) serializers[1].getValue(), (KSerializer) serializers[2].getValue()};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.TopupCatalogOut", INSTANCE, 3);
            // All three elements are flagged optional, which is why the constructor has no
            // missing-field check.
            serialDescriptor.addElement("owner_wallet", true);
            serialDescriptor.addElement("owner_wallets", true);
            serialDescriptor.addElement("packages", true);
            descriptor = serialDescriptor;
        }

        public final void serialize(Encoder encoder, TopupCatalogOut value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
            Companion companion = TopupCatalogOut.Companion;
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.ownerWallet != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 0, CatalogWalletOut.$serializer.INSTANCE, value.ownerWallet);
            }
            EmptyList emptyList = EmptyList.INSTANCE;
            Lazy[] serializers = TopupCatalogOut.serializers;
            // areEqual calls the list's own equals, so any empty list, not just EmptyList, counts
            // as the default and is left out. A list with at least one entry is always written.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(value.ownerWallets, emptyList)) {
                compositeEncoder.encodeSerializableElement(descriptor, 1, (KSerializer) serializers[1].getValue(), value.ownerWallets);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual(value.packages, emptyList)) {
                compositeEncoder.encodeSerializableElement(descriptor, 2, (KSerializer) serializers[2].getValue(), value.packages);
            }
            // Elements are written in index order 0, 1, 2 before the structure is closed.
            compositeEncoder.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (TopupCatalogOut) value);
        }
    }
}
