/*
 * Holds a session reply made of a nullable token, a nullable broadcast id and a required integer
 * lifetime, and converts it to and from kotlinx.serialization formats under the keys
 * session_token, broadcast_id and expires_in. The nested $serializer owns one shared descriptor
 * that lists those keys at indices 0, 1 and 2. Its deserialize reads elements in whatever order
 * the decoder yields them and records each seen index as a bit in a mask. It then hands the mask
 * to the constructor, which rejects input that lacks expires_in and nulls any optional field that
 * never arrived. Companion.serializer returns that same singleton.
 */
package com.pelmetia.tenant.core;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

public final class SessionResponse {
    public static final Companion Companion = new Companion();
    public final String broadcastId;
    public final int expiresIn;
    public final String sessionToken;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SessionResponse) value);
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The descriptor is built once, when the nested class is first loaded, and both
            // serialize and deserialize share it. The boolean in each addElement call marks the
            // key as optional, so expires_in is the only key that must be present on input.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.SessionResponse", serializer, 3);
            pluginGeneratedSerialDescriptor.addElement("session_token", true);
            pluginGeneratedSerialDescriptor.addElement("broadcast_id", true);
            pluginGeneratedSerialDescriptor.addElement("expires_in", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The entries must follow the descriptor indices. Both strings are wrapped as nullable
            // because their keys may carry null, while index 2 is a plain int.
            KSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), IntSerializer.INSTANCE};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SessionResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            String sessionToken = null;
            String broadcastId = null;
            int expiresIn = 0;
            // Bit i is set when element i is read: 1 for session_token, 2 for broadcast_id and 4
            // for expires_in. If a key is read twice, the later value replaces the local and its
            // bit simply stays set.
            int seenMask = 0;
            boolean reading = true;
            while (reading) {
                int index = composite.decodeElementIndex(serialDescriptor);
                // -1 marks the end of the structure
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    sessionToken = composite.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, sessionToken);
                    seenMask |= 1;
                } else if (index == 1) {
                    broadcastId = composite.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, broadcastId);
                    seenMask |= 2;
                } else if (index == 2) {
                    expiresIn = composite.decodeIntElement(serialDescriptor, 2);
                    seenMask |= 4;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(serialDescriptor);
            // The arguments go in the order mask, expiresIn, token, broadcastId, which is not
            // descriptor order. Swapping the two strings would still compile, because both are
            // String.
            return new SessionResponse(seenMask, expiresIn, sessionToken, broadcastId);
        }

        public final void serialize(Encoder encoder, SessionResponse sessionResponse) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(sessionResponse, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // A null optional field equals its default, so it is skipped unless the encoder is set
            // to write defaults, while a non-null value is always written. For example, with
            // defaults off and no token, the output holds only broadcast_id (if set) and
            // expires_in.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || sessionResponse.sessionToken != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, sessionResponse.sessionToken);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || sessionResponse.broadcastId != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, sessionResponse.broadcastId);
            }
            // expires_in has no default, so it is written every time.
            composite.encodeIntElement(serialDescriptor, 2, sessionResponse.expiresIn);
            composite.endStructure(serialDescriptor);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionResponse)) {
            return false;
        }
        SessionResponse sessionResponse = (SessionResponse) other;
        return Intrinsics.areEqual(this.sessionToken, sessionResponse.sessionToken) && Intrinsics.areEqual(this.broadcastId, sessionResponse.broadcastId) && this.expiresIn == sessionResponse.expiresIn;
    }

    @Override
    public final int hashCode() {
        String token = this.sessionToken;
        int broadcastHash = 0;
        int tokenHash = (token == null ? 0 : token.hashCode()) * 31;
        String broadcast = this.broadcastId;
        if (broadcast != null) {
            broadcastHash = broadcast.hashCode();
        }
        // The result is (hash(token) * 31 + hash(broadcastId)) * 31 + expiresIn, where a null
        // string counts as 0 and Integer.hashCode returns the int itself. For example, with both
        // strings null and expiresIn 3600 the result is 3600. It covers the same three fields as
        // equals, so equal objects hash alike.
        return Integer.hashCode(this.expiresIn) + ((tokenHash + broadcastHash) * 31);
    }

    @Override
    public final String toString() {
        return "SessionResponse(sessionToken=" + this.sessionToken + ", broadcastId=" + this.broadcastId + ", expiresIn=" + this.expiresIn + ")";
    }

    /**
     * This is the only constructor, and deserialize calls it. seenMask says which keys were
     * present, and the value of any absent optional key is replaced by null, whatever was passed
     * in.
     */
    public SessionResponse(int seenMask, int expiresIn, String sessionToken, String broadcastId) {
        // expires_in is required; the other fields are optional
        if (4 != (seenMask & 4)) {
            // throwMissingFieldException raises MissingFieldException, naming the absent element
            // from the descriptor, so the throw null after it is never reached.
            PluginExceptionsKt.throwMissingFieldException(seenMask, 4, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        if ((seenMask & 1) == 0) {
            this.sessionToken = null;
        } else {
            this.sessionToken = sessionToken;
        }
        if ((seenMask & 2) == 0) {
            this.broadcastId = null;
        } else {
            this.broadcastId = broadcastId;
        }
        this.expiresIn = expiresIn;
    }
}
