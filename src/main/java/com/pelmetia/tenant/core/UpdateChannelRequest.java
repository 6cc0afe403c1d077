/*
 * Holds a required kind string and an optional portal login mode, and converts both to and from a
 * kotlinx.serialization structure under the keys kind and portal_login_mode. The nested
 * $serializer builds its descriptor once. Its deserialize method reads elements into locals,
 * records each key it sees as a bit in seenFields, and passes everything to the bit-checking
 * constructor, which throws when kind never appeared. Its serialize method always writes kind, and
 * writes portal_login_mode only when it is non-null or the encoder asks for defaults.
 * Companion.serializer hands out the single serializer instance.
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

public final class UpdateChannelRequest {
    /**
     * Gives Java callers the same static access to the serializer that Kotlin code gets through
     * the companion object.
     */
    public static final Companion Companion = new Companion();
    /**
     * Never null once constructed: the decode path throws when the key is missing, and the public
     * constructor rejects a null argument.
     */
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String kind;
    
    /**
     * Optional; null when absent from the decoded input.
     */
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String portalLoginMode;
    
    /**
     * Used by the serializer; seenFields has one bit per decoded property.
     */
    public UpdateChannelRequest(int seenFields, java.lang.String kind, java.lang.String portalLoginMode) {
        // Bit 1 stands for element 0, which is kind. For example, the input
        // {"portal_login_mode":"x"} leaves seenFields at 2, and 2 & 1 is 0, so construction fails
        // with a missing-field error whose required mask is 1.
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.kind = kind;
        // Bit 2 stands for element 1. When it is clear, the key never appeared, so the field
        // becomes null whatever argument was passed. For example, seenFields 1 gives a null
        // portalLoginMode.
        if ((seenFields & 2) == 0) {
            this.portalLoginMode = null;
            return;
        }
        this.portalLoginMode = portalLoginMode;
    }
    
    public UpdateChannelRequest(@org.jetbrains.annotations.NotNull()
    java.lang.String kind, @org.jetbrains.annotations.Nullable()
    java.lang.String portalLoginMode) {
        // A Java caller passing null fails here with an error that names the parameter kind,
        // before any field is assigned.
        Intrinsics.checkNotNullParameter(kind, "kind");
        this.kind = kind;
        this.portalLoginMode = portalLoginMode;
    }
    
    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateChannelRequest)) {
            return false;
        }
        UpdateChannelRequest request = (UpdateChannelRequest) other;
        java.lang.String kind = request.kind;
        // Intrinsics.areEqual treats two nulls as equal, so two requests with the same kind and
        // both modes null compare equal.
        if (!Intrinsics.areEqual(this.kind, kind)) {
            return false;
        }
        if (!Intrinsics.areEqual(portalLoginMode, request.portalLoginMode)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public final int hashCode() {
        // Worked example: kind "a" hashes to 97, and 97 * 31 = 3007; a null mode adds 0, so the
        // result is 3007.
        int result = kind.hashCode() * 31;
        java.lang.String portalLoginMode = this.portalLoginMode;
        return result + (portalLoginMode == null ? 0 : portalLoginMode.hashCode());
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String toString() {
        // A null mode prints as the text null, so the output does not show whether the key was
        // absent or set to null.
        return "UpdateChannelRequest(kind=" + kind + ", portalLoginMode=" + portalLoginMode + ")";
    }
    
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;
        
        static {
            // Elements are added in index order, so kind is 0 and portal_login_mode is 1, and
            // index i maps to bit 1 << i in seenFields. The second argument to addElement marks
            // kind as required and the mode as optional.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.UpdateChannelRequest", INSTANCE, 2);
            generatedDescriptor.addElement("kind", false);
            generatedDescriptor.addElement("portal_login_mode", true);
            descriptor = generatedDescriptor;
        }
        
        @java.lang.Override()
        public final UpdateChannelRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            // Every element read happens between beginStructure and the matching endStructure call
            // below, both on the same descriptor.
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            java.lang.String kind = null;
            int reading = 1;
            int seenFields = 0;
            java.lang.String portalLoginMode = null;
            while (reading != 0) {
                // A return of -1 means the structure has no more elements, which ends the loop.
                int index = composite.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            // Any index other than 0 or 1 is outside this descriptor and aborts
                            // decoding.
                            throw new UnknownFieldException(index);
                        }
                        // A repeated key comes back to this branch and overwrites the local with
                        // the latest decoded value, while bit 2 stays set.
                        portalLoginMode = (java.lang.String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, portalLoginMode);
                        seenFields |= 2;
                        continue;
                    }
                    kind = composite.decodeStringElement(descriptor, 0);
                    seenFields |= 1;
                    continue;
                }
                reading = 0;
            }
            composite.endStructure(descriptor);
            // The bits, not the locals, decide whether kind is missing and whether the mode is
            // kept.
            return new UpdateChannelRequest(seenFields, kind, portalLoginMode);
        }
        
        public final void serialize(Encoder encoder, UpdateChannelRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            composite.encodeStringElement(descriptor, 0, value.kind);
            // If the format declines defaults and the mode is null, the key is left out, and
            // decoding later restores null through the clear bit. If defaults are requested, an
            // explicit null is written.
            boolean encodeDefaults = composite.shouldEncodeElementDefault(descriptor, 1);
            java.lang.String portalLoginMode = value.portalLoginMode;
            if (encodeDefaults || portalLoginMode != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, portalLoginMode);
            }
            composite.endStructure(descriptor);
        }
        
        @java.lang.Override()
        public void serialize(Encoder encoder, java.lang.Object value) {
            // Untyped bridge required by the serializer interface. A value of another type fails
            // at the cast.
            serialize(encoder, (UpdateChannelRequest) value);
        }
        
        private $serializer() {
        }
        
        @java.lang.Override()
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Entries follow element-index order. Only the mode is wrapped as nullable.
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
        }
        
        @java.lang.Override()
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
        
        @java.lang.Override()
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so there are no type-argument serializers to
            // return.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
    
    public static final class Companion {
        
        /**
         * Every call returns the same singleton.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
