/*
 * Carries three optional wallet strings and converts them to and from a kotlinx.serialization
 * structure under the keys pos_number, display_name and account_kind. The descriptor in
 * $serializer marks all three optional. deserialize records the keys it sees as bits in
 * seenFields, and the bit-checking constructor turns each unseen key into null. serialize leaves
 * out each null field unless the encoder asks for defaults, so with defaults off only the fields
 * that are set are written. Companion.serializer returns the single serializer instance.
 */
package com.pelmetia.tenant.core;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

import util.HashHelper;

/**
 * All fields are nullable and optional; a null field is left out of the encoded form
 * unless the encoder asks for defaults.
 *
 * [posNumber], [displayName] and [accountKind] are serialized as
 * {@code pos_number}, {@code display_name} and {@code account_kind}.
 */
public final class UpdateWalletRequest {
    /**
     * Static handle to the serializer, matching the Kotlin companion object.
     */
    public static final Companion Companion = new Companion();
    /**
     * A null value covers both an absent key and an explicit null in the input; once the object is
     * built, the two cannot be told apart.
     */
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String posNumber;
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String displayName;
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String accountKind;
    
    /**
     * Used by the serializer; seenFields has one bit per decoded property.
     */
    public UpdateWalletRequest(int seenFields, java.lang.String posNumber, java.lang.String displayName,
            java.lang.String accountKind) {
        // Bits 1, 2 and 4 stand for elements 0, 1 and 2. For example, the input
        // {"display_name":"Shop"} yields seenFields 2, so only displayName is set and the other
        // two fields are null.
        if ((seenFields & 1) == 0) {
            this.posNumber = null;
        } else {
            this.posNumber = posNumber;
        }
        if ((seenFields & 2) == 0) {
            this.displayName = null;
        } else {
            this.displayName = displayName;
        }
        if ((seenFields & 4) == 0) {
            this.accountKind = null;
            return;
        }
        this.accountKind = accountKind;
    }
    
    /**
     * Stores all three values as given. Any of them may be null.
     */
    public UpdateWalletRequest(@org.jetbrains.annotations.Nullable()
    java.lang.String posNumber, @org.jetbrains.annotations.Nullable()
    java.lang.String displayName, @org.jetbrains.annotations.Nullable()
    java.lang.String accountKind) {
        this.posNumber = posNumber;
        this.displayName = displayName;
        this.accountKind = accountKind;
    }
    
    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateWalletRequest)) {
            return false;
        }
        UpdateWalletRequest request = (UpdateWalletRequest) other;
        java.lang.String posNumber = request.posNumber;
        // Fields are compared in declaration order with Intrinsics.areEqual, so matching nulls
        // count as equal.
        if (!Intrinsics.areEqual(this.posNumber, posNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(displayName, request.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(accountKind, request.accountKind)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public final int hashCode() {
        java.lang.String posNumber = this.posNumber;
        // 31-multiplier chain with 0 for nulls. Worked example: only displayName "a" (97) set
        // gives 0*31 = 0, then (0+97)*31 = 3007, plus 0, which is 3007.
        int withPosNumber = (posNumber == null ? 0 : posNumber.hashCode()) * 31;
        java.lang.String displayName = this.displayName;
        int withDisplayName = (withPosNumber + (displayName == null ? 0 : displayName.hashCode())) * 31;
        java.lang.String accountKind = this.accountKind;
        return withDisplayName + (accountKind != null ? accountKind.hashCode() : 0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String toString() {
        // Fields appear in declaration order, and any null prints as null.
        return HashHelper.finish(new java.lang.StringBuilder("UpdateWalletRequest(posNumber=").append(posNumber)
                .append(", displayName=").append(displayName).append(", accountKind="), accountKind, ")");
    }
    
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;
        
        static {
            // The three optional elements take indices 0, 1 and 2 in this order, and those indices
            // drive both the decode loop and the seenFields bits.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.UpdateWalletRequest", INSTANCE, 3);
            generatedDescriptor.addElement("pos_number", true);
            generatedDescriptor.addElement("display_name", true);
            generatedDescriptor.addElement("account_kind", true);
            descriptor = generatedDescriptor;
        }
        
        @java.lang.Override()
        public final UpdateWalletRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            java.lang.String posNumber = null;
            int reading = 1;
            int seenFields = 0;
            java.lang.String displayName = null;
            java.lang.String accountKind = null;
            while (reading != 0) {
                // A return of -1 means there are no more elements and ends the loop.
                int index = composite.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                // Any index outside 0 to 2 is not in this descriptor and aborts
                                // decoding.
                                throw new UnknownFieldException(index);
                            }
                            // If a key repeats, its branch runs again: the latest value wins and
                            // the bit stays set.
                            accountKind = (java.lang.String) composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, accountKind);
                            seenFields |= 4;
                            continue;
                        }
                        displayName = (java.lang.String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, displayName);
                        seenFields |= 2;
                        continue;
                    }
                    posNumber = (java.lang.String) composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, posNumber);
                    seenFields |= 1;
                    continue;
                }
                reading = 0;
            }
            composite.endStructure(descriptor);
            return new UpdateWalletRequest(seenFields, posNumber, displayName, accountKind);
        }
        
        public final void serialize(Encoder encoder, UpdateWalletRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            // Each field is written only when it is non-null or the format wants defaults. For
            // example, with defaults off, a request with only accountKind set encodes just
            // account_kind.
            boolean encodePosNumberDefault = composite.shouldEncodeElementDefault(descriptor, 0);
            java.lang.String posNumber = value.posNumber;
            if (encodePosNumberDefault || posNumber != null) {
                composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, posNumber);
            }
            boolean encodeDisplayNameDefault = composite.shouldEncodeElementDefault(descriptor, 1);
            java.lang.String displayName = value.displayName;
            if (encodeDisplayNameDefault || displayName != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, displayName);
            }
            boolean encodeAccountKindDefault = composite.shouldEncodeElementDefault(descriptor, 2);
            java.lang.String accountKind = value.accountKind;
            if (encodeAccountKindDefault || accountKind != null) {
                composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, accountKind);
            }
            composite.endStructure(descriptor);
        }
        
        @java.lang.Override()
        public void serialize(Encoder encoder, java.lang.Object value) {
            // Untyped bridge for the serializer interface. A value of another type fails at the
            // cast.
            serialize(encoder, (UpdateWalletRequest) value);
        }
        
        private $serializer() {
        }
        
        @java.lang.Override()
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One nullable string serializer per element, in index order.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }
        
        @java.lang.Override()
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
        
        @java.lang.Override()
        public KSerializer[] typeParametersSerializers() {
            // The class is not generic, so the list of type-argument serializers is empty.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
    
    public static final class Companion {
        
        public final KSerializer serializer() {
            // Every call returns the single INSTANCE.
            return $serializer.INSTANCE;
        }
    }
}
