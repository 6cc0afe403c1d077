/*
 * Holds one wallet record and converts it to and from a keyed structure through
 * kotlinx.serialization. Decoding goes through $serializer.deserialize. It reads elements in any
 * order into locals and records each one in a bit mask. It then passes the mask and values to the
 * mask-checking constructor, which rejects input lacking any of the five required strings and
 * nulls the two optional ones that were absent. Encoding writes the five required strings in
 * descriptor order. It writes the two optional ones only when non-null or when the encoder asks
 * for defaults. The descriptor's element order is the shared index scheme that childSerializers,
 * deserialize and serialize all rely on.
 */
package com.pelmetia.tenant.core;

import util.HashHelper;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

public final class WalletOut {

    public static final Companion Companion = new Companion();

    /**
     * Required elements, named id, kind, pos_number, display_name and status on the wire, use mask
     * bits 0 through 4; the constructor refuses to build an object unless all five were read.
     */
    public final String id;
    public final String kind;
    public final String posNumber;
    public final String displayName;
    public final String status;
    /**
     * Optional elements account_kind (bit 5) and warning (bit 6); each is null when absent from
     * the input or when encoded as an explicit null.
     */
    public final String accountKind;
    public final String warning;

    // seenMask marks which properties were present when decoding
    public WalletOut(int seenMask, String id, String kind, String posNumber, String displayName, String status, String accountKind, String warning) {
        // 0x1f is 31, bits 0 through 4 for the five required strings. A mask of 0x7f passes. A
        // mask of 0x1e (id missing) fails because 0x1e & 0x1f is 30, not 31. Higher bits are
        // masked off so the optional elements never affect this test.
        if (31 != (seenMask & 0x1f)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 31, $serializer.INSTANCE.getDescriptor());
            // Ends this path even if the helper returns, so no field is assigned after a failed
            // check.
            throw null;
        }
        this.id = id;
        this.kind = kind;
        this.posNumber = posNumber;
        this.displayName = displayName;
        this.status = status;
        // Bit 5 clear means account_kind was not in the input, so the field is set to null rather
        // than taking the argument.
        if ((seenMask & 0x20) == 0) {
            this.accountKind = null;
        } else {
            this.accountKind = accountKind;
        }
        // Same rule for warning on bit 6; the early return skips the assignment below.
        if ((seenMask & 0x40) == 0) {
            this.warning = null;
            return;
        }
        this.warning = warning;
    }

    @Override
    public final boolean equals(Object other) {
        // Compares all seven fields; areEqual treats two nulls as equal, so records that both lack
        // the optional fields can still match.
        if (this == other) return true;
        if (!(other instanceof WalletOut)) return false;
        final WalletOut walletOut = (WalletOut) other;
        return Intrinsics.areEqual(this.id, walletOut.id) &&
               Intrinsics.areEqual(this.kind, walletOut.kind) &&
               Intrinsics.areEqual(this.posNumber, walletOut.posNumber) &&
               Intrinsics.areEqual(this.displayName, walletOut.displayName) &&
               Intrinsics.areEqual(this.status, walletOut.status) &&
               Intrinsics.areEqual(this.accountKind, walletOut.accountKind) &&
               Intrinsics.areEqual(this.warning, walletOut.warning);
    }

    @Override
    public final int hashCode() {
        // Folds the five required strings through HashHelper.mixString with multiplier 31,
        // starting from id's hash times 31; these fields are dereferenced directly, relying on the
        // constructor's presence check.
        int result = HashHelper.mixString(HashHelper.mixString(HashHelper.mixString(HashHelper.mixString(this.id.hashCode() * 31, 31, this.kind), 31, this.posNumber), 31, this.displayName), 31, this.status);
        String accountKind = this.accountKind;
        // A null optional contributes 0, so records lacking account_kind or warning still hash
        // consistently with equals.
        result = (result + (accountKind == null ? 0 : accountKind.hashCode())) * 31;
        String warning = this.warning;
        return result + (warning != null ? warning.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // HashHelper.finish receives the built prefix, the warning value and the closing text to
        // form the result.
        return HashHelper.finish(new StringBuilder("WalletOut(id=").append(this.id).append(", kind=").append(this.kind).append(", posNumber=")
                .append(this.posNumber).append(", displayName=").append(this.displayName).append(", status=").append(this.status).append(", accountKind=")
                .append(this.accountKind).append(", warning="), this.warning, ")");
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();

        /**
         * Built once and shared by every call; its element indexes are the ones deserialize
         * switches on and serialize writes.
         */
        private static final SerialDescriptor descriptor;

        static {
            // Seven elements; the second argument to addElement marks the optional ones, so only
            // account_kind and warning may be absent.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.WalletOut", INSTANCE, 7);
            pluginDescriptor.addElement("id", false);
            pluginDescriptor.addElement("kind", false);
            pluginDescriptor.addElement("pos_number", false);
            pluginDescriptor.addElement("display_name", false);
            pluginDescriptor.addElement("status", false);
            pluginDescriptor.addElement("account_kind", true);
            pluginDescriptor.addElement("warning", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {}

        /**
         * Order must match the descriptor indexes; the last two entries are nullable wrappers
         * because those elements may carry null.
         */
        @Override public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[] {
                stringSerializer,          // id
                stringSerializer,          // kind
                stringSerializer,          // pos_number
                stringSerializer,          // display_name
                stringSerializer,          // status
                BuiltinSerializersKt.getNullable(stringSerializer),   // account_kind : String?
                BuiltinSerializersKt.getNullable(stringSerializer)    // warning : String?
            };
        }

        @Override public final WalletOut deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            final SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
            // Bit i of seen is set when element i is read; this is the mask the constructor
            // checks.
            int seen = 0;
            boolean reading = true;

            String id = null;
            String kind = null;
            String posNumber = null;
            String displayName = null;
            String status = null;
            String accountKind = null;
            String warning = null;

            while (reading) {
                // A return of -1 signals the end of the structure; any other value is a descriptor
                // index. A repeated key overwrites the earlier value and sets the same bit again.
                final int index = compositeDecoder.decodeElementIndex(descriptor);
                switch (index) {
                    case -1 -> reading = false;
                    case 0 -> {
                        id = compositeDecoder.decodeStringElement(descriptor, 0);
                        seen |= 1;
                    }
                    case 1 -> {
                        kind = compositeDecoder.decodeStringElement(descriptor, 1);
                        seen |= 2;
                    }
                    case 2 -> {
                        posNumber = compositeDecoder.decodeStringElement(descriptor, 2);
                        seen |= 4;
                    }
                    case 3 -> {
                        displayName = compositeDecoder.decodeStringElement(descriptor, 3);
                        seen |= 8;
                    }
                    case 4 -> {
                        status = compositeDecoder.decodeStringElement(descriptor, 4);
                        seen |= 16;
                    }
                    case 5 -> {
                        // Nullable decoding accepts an explicit null here; the bit is still set,
                        // so the constructor keeps that null as a present value.
                        accountKind = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 5,
                                StringSerializer.INSTANCE,
                                accountKind
                        );
                        seen |= 32;
                    }
                    case 6 -> {
                        warning = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 6,
                                StringSerializer.INSTANCE,
                                warning
                        );
                        seen |= 64;
                    }
                    // An index outside 0..6 is an element this descriptor doesn't define.
                    default -> throw new UnknownFieldException(index);
                }
            }
            // endStructure runs before the constructor, so a missing-field error is raised only
            // after the whole structure has been consumed.
            compositeDecoder.endStructure(descriptor);
            // Example: an input with all five required keys and warning but no account_kind gives
            // seen = 31 | 64 = 95, so accountKind becomes null and warning keeps its value.
            return new WalletOut(seen, id, kind, posNumber, displayName, status, accountKind, warning);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, WalletOut value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            compositeEncoder.encodeStringElement(serialDescriptor, 0, value.id);
            compositeEncoder.encodeStringElement(serialDescriptor, 1, value.kind);
            compositeEncoder.encodeStringElement(serialDescriptor, 2, value.posNumber);
            compositeEncoder.encodeStringElement(serialDescriptor, 3, value.displayName);
            compositeEncoder.encodeStringElement(serialDescriptor, 4, value.status);
            // Writes account_kind when non-null or when the encoder asks for defaults. Otherwise a
            // null is omitted, and decoding later restores it as null through bit 5.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || value.accountKind != null) {
                compositeEncoder.encodeNullableSerializableElement(
                        serialDescriptor, 5,
                        StringSerializer.INSTANCE,
                        value.accountKind
                );
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || value.warning != null) {
                compositeEncoder.encodeNullableSerializableElement(
                        serialDescriptor, 6,
                        StringSerializer.INSTANCE,
                        value.warning
                );
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        /**
         * Untyped entry point from the serializer interface; it casts and delegates, so a value of
         * another type fails with ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (WalletOut) value);
        }

        /**
         * WalletOut has no type parameters, so the shared empty array is returned.
         */
        @Override public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        /**
         * Returns the single $serializer instance, which callers hand to a format to encode or
         * decode WalletOut.
         */
        public final KSerializer serializer() {
            return WalletOut.$serializer.INSTANCE;
        }
    }
}
