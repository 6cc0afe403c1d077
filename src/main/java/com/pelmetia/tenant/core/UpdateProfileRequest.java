/*
 * Holds one required network name and converts it to and from a kotlinx.serialization structure
 * under the key network_name. $serializer builds a one-element descriptor. Its deserialize method
 * marks the key as seen in seenFields and passes that to the bit-checking constructor, which
 * throws when the key is missing. Its serialize method always writes the name. equals and hashCode
 * use only networkName.
 */
package com.pelmetia.tenant.core;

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
 * Request carrying a new [networkName], serialized as {@code network_name}.
 */
public final class UpdateProfileRequest {
    /**
     * Static handle to the serializer, matching the Kotlin companion object.
     */
    public static final Companion Companion = new Companion();
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String networkName;
    
    /**
     * Used by the serializer; seenFields has one bit per decoded property.
     */
    public UpdateProfileRequest(int seenFields, java.lang.String networkName) {
        // Bit 1 stands for network_name. Input without that key leaves seenFields at 0, so
        // construction fails with a missing-field error built from the descriptor.
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.networkName = networkName;
    }
    
    /**
     * Stores the name as given, with no null check in this constructor.
     */
    public UpdateProfileRequest(@org.jetbrains.annotations.NotNull()
    java.lang.String networkName) {
        this.networkName = networkName;
    }
    
    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateProfileRequest)) {
            return false;
        }
        UpdateProfileRequest request = (UpdateProfileRequest) other;
        // Requests are equal exactly when their names are equal by String equality.
        if (!Intrinsics.areEqual(networkName, request.networkName)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public final int hashCode() {
        // The hash is the name's own String hash, so "a" gives 97. Because equals and hashCode use
        // the same single field, they stay consistent.
        return networkName.hashCode();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String toString() {
        // The output has the form UpdateProfileRequest(networkName=...), built by
        // HashHelper.finish from the prefix builder, the name and the closing parenthesis.
        return HashHelper.finish(new java.lang.StringBuilder("UpdateProfileRequest(networkName="), networkName, ")");
    }
    
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;
        
        static {
            // The single element is index 0, and the false flag makes it required.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.UpdateProfileRequest", INSTANCE, 1);
            generatedDescriptor.addElement("network_name", false);
            descriptor = generatedDescriptor;
        }
        
        @java.lang.Override()
        public final UpdateProfileRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            java.lang.String networkName = null;
            int reading = 1;
            int seenFields = 0;
            while (reading != 0) {
                int index = composite.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        // This descriptor defines only index 0, so any other index is rejected.
                        throw new UnknownFieldException(index);
                    }
                    networkName = composite.decodeStringElement(descriptor, 0);
                    // Plain assignment is enough because there is only one bit. A repeated key
                    // leaves it at 1, and the latest value wins.
                    seenFields = 1;
                    continue;
                }
                reading = 0;
            }
            composite.endStructure(descriptor);
            return new UpdateProfileRequest(seenFields, networkName);
        }
        
        public final void serialize(Encoder encoder, UpdateProfileRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            // The name is required, so it is written without any default check.
            composite.encodeStringElement(descriptor, 0, value.networkName);
            composite.endStructure(descriptor);
        }
        
        @java.lang.Override()
        public void serialize(Encoder encoder, java.lang.Object value) {
            // Untyped bridge for the serializer interface. A value of another type fails at the
            // cast.
            serialize(encoder, (UpdateProfileRequest) value);
        }
        
        private $serializer() {
        }
        
        @java.lang.Override()
        public final KSerializer[] childSerializers() {
            // A single non-nullable string serializer, matching the required element 0.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }
        
        @java.lang.Override()
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
        
        @java.lang.Override()
        public KSerializer[] typeParametersSerializers() {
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
