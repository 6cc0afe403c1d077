/*
 * Holds the four string fields of a wallet-creation request and maps them to and from
 * kotlinx.serialization formats under snake_case element names. The nested $serializer singleton
 * owns one SerialDescriptor that lists kind, account_kind, pos_number and display_name at indices
 * 0 to 3. deserialize reads elements in whatever order the format reports them, records each one
 * in a bit mask, and passes that mask to the masked constructor, which rejects any missing field.
 * serialize writes all four elements in index order, and Companion.serializer() is how a format
 * obtains that serializer.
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

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

public final class CreateWalletRequest {

    public static final Companion Companion = new Companion();

    public final String accountKind;

    public final String displayName;

    public final String kind;

    public final String posNumber;

    // Used by the serializer; each bit of seen marks a decoded field, all four are required.
    public CreateWalletRequest(int seen, String kind, String accountKind, String posNumber, String displayName) {
        // Mask 15 is bits 1, 2, 4 and 8 for indices 0 to 3. For example, input that lacks
        // display_name leaves seen at 7; 7 & 15 = 7 is not 15, so the missing-field exception
        // names the absent element.
        if (15 != (seen & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException does not return. This statement only ends the branch, so
            // the final fields below are assigned only when every bit is set.
            throw null;
        }
        this.kind = kind;
        this.accountKind = accountKind;
        this.posNumber = posNumber;
        this.displayName = displayName;
    }

    /**
     * Direct constructor for callers. Only accountKind and posNumber are checked for null here;
     * kind and displayName are stored as passed.
     */
    public CreateWalletRequest(String kind, String accountKind, String posNumber, String displayName) {
        Intrinsics.checkNotNullParameter(accountKind, "accountKind");
        Intrinsics.checkNotNullParameter(posNumber, "posNumber");
        this.kind = kind;
        this.accountKind = accountKind;
        this.posNumber = posNumber;
        this.displayName = displayName;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CreateWalletRequest)) {
            return false;
        }
        CreateWalletRequest createWalletRequest = (CreateWalletRequest) other;
        // Intrinsics.areEqual compares with equals and treats two nulls as equal. All four fields
        // must match.
        return Intrinsics.areEqual(this.kind, createWalletRequest.kind) && Intrinsics.areEqual(this.accountKind, createWalletRequest.accountKind) && Intrinsics.areEqual(this.posNumber, createWalletRequest.posNumber) && Intrinsics.areEqual(this.displayName, createWalletRequest.displayName);
    }

    public int hashCode() {
        // Folds kind, accountKind and posNumber through HashHelper with multiplier 31, then adds
        // displayName's hash last. Because it uses the same four fields as equals, equal objects
        // hash alike.
        return this.displayName.hashCode() + HashHelper.mixString(HashHelper.mixString(this.kind.hashCode() * 31, 31, this.accountKind), 31, this.posNumber);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("CreateWalletRequest(kind=");
        sb.append(this.kind);
        sb.append(", accountKind=");
        sb.append(this.accountKind);
        sb.append(", posNumber=");
        sb.append(this.posNumber);
        sb.append(", displayName=");
        // HashHelper.finish receives the builder, the last field and the closing parenthesis, and
        // returns the final text.
        return HashHelper.finish(sb, this.displayName, ")");
    }

    public static final class $serializer implements GeneratedSerializer {

        /**
         * Single shared instance. It is assigned before the descriptor is built because the
         * descriptor constructor receives it.
         */
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Element count 4 and the addElement order fix indices 0 to 3 for deserialize,
            // serialize and childSerializers. The names given here, not the Java field names,
            // appear in encoded data, so renaming one changes the wire format; false marks each
            // element as required.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.CreateWalletRequest", serializer, 4);
            pluginDescriptor.addElement("kind", false);
            pluginDescriptor.addElement("account_kind", false);
            pluginDescriptor.addElement("pos_number", false);
            pluginDescriptor.addElement("display_name", false);
            descriptor = pluginDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One string serializer per element, in descriptor index order.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public final CreateWalletRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            int seen = 0;
            String kind = null;
            String accountKind = null;
            String posNumber = null;
            String displayName = null;
            boolean reading = true;
            while (reading) {
                // decodeElementIndex returns the next element's index, or -1 once the object is
                // finished. If a format reports an index twice, the later value overwrites the
                // earlier one.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    kind = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    accountKind = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                    seen |= 2;
                } else if (index == 2) {
                    posNumber = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                    seen |= 4;
                } else {
                    if (index != 3) {
                        // Any index outside 0 to 3 is an element this descriptor does not declare,
                        // and decoding stops with this exception.
                        throw new UnknownFieldException(index);
                    }
                    displayName = compositeDecoder.decodeStringElement(serialDescriptor, 3);
                    seen |= 8;
                }
            }
            // The structure is closed after the loop so the format finishes reading the object
            // before the instance is built.
            compositeDecoder.endStructure(serialDescriptor);
            // Required-field validation happens in the masked constructor, driven by seen.
            return new CreateWalletRequest(seen, kind, accountKind, posNumber, displayName);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, CreateWalletRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // All four elements are written unconditionally in index order, matching the
            // descriptor, since decoding requires each of them.
            compositeEncoder.encodeStringElement(serialDescriptor, 0, value.kind);
            compositeEncoder.encodeStringElement(serialDescriptor, 1, value.accountKind);
            compositeEncoder.encodeStringElement(serialDescriptor, 2, value.posNumber);
            compositeEncoder.encodeStringElement(serialDescriptor, 3, value.displayName);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (CreateWalletRequest) value);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer serializer() {
            // Returns the same singleton on every call.
            return CreateWalletRequest.$serializer.INSTANCE;
        }
    }
}
