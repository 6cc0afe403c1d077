/*
 * An immutable catalog wallet record, carried through kotlinx.serialization: the strings id, kind,
 * accountKind, posNumber and displayName, of which only accountKind may be null. The nested
 * $serializer decodes the five elements in any order and sets bit 1 << index for each one read. It
 * hands those bits to the bitmask constructor, which rejects missing required elements and sets
 * accountKind to null when account_kind was absent. serialize always writes the four required
 * strings, and writes account_kind only when it is non-null or the format asks for defaults, so an
 * omitted value decodes back to null.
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

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class CatalogWalletOut {
    public static final Companion Companion = new Companion();
    public final String id;
    public final String kind;
    /**
     * The only nullable field; it is null when account_kind was absent or explicitly null.
     */
    public final String accountKind;
    public final String posNumber;
    public final String displayName;

    // Used by the serializer; each bit of seen marks an element that was read.
    public CatalogWalletOut(int seen, String id, String kind, String accountKind, String posNumber, String displayName) {
        // all elements except account_kind are required
        if (27 != (seen & 27)) {
            // For example, seen = 23 (pos_number, bit 8, missing) gives 23 & 27 = 19, which is not
            // 27, so this throws. seen = 27 passes and leaves accountKind null.
            PluginExceptionsKt.throwMissingFieldException(seen, 27, $serializer.INSTANCE.getDescriptor());
            // Unreachable after the throwing call; it closes the branch so the final fields stay
            // definitely assigned.
            throw null;
        }
        this.id = id;
        this.kind = kind;
        // Bit 4 is account_kind. When it is clear the field gets null, the same default that
        // serialize omits, so such a value round-trips.
        if ((seen & 4) == 0) {
            this.accountKind = null;
        } else {
            this.accountKind = accountKind;
        }
        this.posNumber = posNumber;
        this.displayName = displayName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CatalogWalletOut)) return false;
        CatalogWalletOut catalogWalletOut = (CatalogWalletOut) other;
        // Compares all five fields; areEqual treats two null accountKinds as equal.
        return Intrinsics.areEqual(this.id, catalogWalletOut.id) && Intrinsics.areEqual(this.kind, catalogWalletOut.kind) && Intrinsics.areEqual(this.accountKind, catalogWalletOut.accountKind) && Intrinsics.areEqual(this.posNumber, catalogWalletOut.posNumber) && Intrinsics.areEqual(this.displayName, catalogWalletOut.displayName);
    }

    @Override
    public final int hashCode() {
        // Uses the same five fields as equals, in declaration order. A null accountKind
        // contributes 0, while id and displayName are hashed directly and so must be non-null.
        int result = HashHelper.mixString(this.id.hashCode() * 31, 31, this.kind);
        String accountKind = this.accountKind;
        return this.displayName.hashCode() + HashHelper.mixString((result + (accountKind == null ? 0 : accountKind.hashCode())) * 31, 31, this.posNumber);
    }

    @Override
    public final String toString() {
        // Produces CatalogWalletOut(id=..., kind=..., accountKind=..., posNumber=...,
        // displayName=...), with a null accountKind printed as "null".
        StringBuilder sb = new StringBuilder("CatalogWalletOut(id=");
        sb.append(this.id);
        sb.append(", kind=");
        sb.append(this.kind);
        sb.append(", accountKind=");
        sb.append(this.accountKind);
        sb.append(", posNumber=");
        sb.append(this.posNumber);
        sb.append(", displayName=");
        return HashHelper.finish(sb, this.displayName, ")");
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Only index 2 is wrapped as nullable, matching the one nullable field.
            return new KSerializer[]{stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer, stringSerializer};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final CatalogWalletOut deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            String id = null;
            String kind = null;
            // Placeholders only; the constructor checks which elements actually arrived.
            String accountKind = null;
            String posNumber = null;
            String displayName = null;
            boolean reading = true;
            int seen = 0;
            while (reading) {
                // Elements arrive in the format's order, and -1 signals the end.
                int index = input.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    id = input.decodeStringElement(desc, 0);
                    seen |= 1;
                } else if (index == 1) {
                    kind = input.decodeStringElement(desc, 1);
                    seen |= 2;
                } else if (index == 2) {
                    // Nullable decode, so an explicit null still sets bit 4 and yields a null
                    // accountKind.
                    accountKind = input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, accountKind);
                    seen |= 4;
                } else if (index == 3) {
                    posNumber = input.decodeStringElement(desc, 3);
                    seen |= 8;
                } else {
                    if (index != 4) {
                        // Indexes past 4 are rejected with UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                    displayName = input.decodeStringElement(desc, 4);
                    seen |= 16;
                }
            }
            input.endStructure(desc);
            // All validation happens in this constructor through the seen mask.
            return new CatalogWalletOut(seen, id, kind, accountKind, posNumber, displayName);
        }

        public final void serialize(Encoder encoder, CatalogWalletOut value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            output.encodeStringElement(desc, 0, value.id);
            output.encodeStringElement(desc, 1, value.kind);
            // A null accountKind is skipped unless the format wants defaults encoded.
            if (output.shouldEncodeElementDefault(desc, 2) || value.accountKind != null) {
                output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, value.accountKind);
            }
            output.encodeStringElement(desc, 3, value.posNumber);
            output.encodeStringElement(desc, 4, value.displayName);
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method; any other type fails the cast.
            serialize(encoder, (CatalogWalletOut) value);
        }

        static {
            // Five elements in index order; account_kind alone is optional, matching bit 4 being
            // absent from the required mask 27.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.CatalogWalletOut", INSTANCE, 5);
            pluginDescriptor.addElement("id", false);
            pluginDescriptor.addElement("kind", false);
            pluginDescriptor.addElement("account_kind", true);
            pluginDescriptor.addElement("pos_number", false);
            pluginDescriptor.addElement("display_name", false);
            descriptor = pluginDescriptor;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the one shared serializer instance.
            return $serializer.INSTANCE;
        }
    }
}
