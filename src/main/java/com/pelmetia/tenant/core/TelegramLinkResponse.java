/*
 * Holds a required boolean linked and an optional nullable bot username, and converts them to and
 * from kotlinx.serialization formats under the keys linked and bot_username. The nested
 * $serializer's descriptor holds those keys at indices 0 and 1. deserialize sets bit 1 or bit 2 in
 * a mask as each key is read. The constructor then demands bit 1 and nulls the username when bit 2
 * is missing. serialize always writes linked, and writes bot_username only when it is non-null or
 * when defaults are encoded.
 */
package com.pelmetia.tenant.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class TelegramLinkResponse {
    public static final Companion Companion = new Companion();
    public final String botUsername;
    public final boolean linked;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (TelegramLinkResponse) value);
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.TelegramLinkResponse", serializer, 2);
            pluginGeneratedSerialDescriptor.addElement("linked", false);
            // true marks bot_username as optional, so a reply containing only linked is accepted
            // and yields a null username.
            pluginGeneratedSerialDescriptor.addElement("bot_username", true);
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
            // Index 0 is a plain boolean and index 1 is a nullable string, matching the
            // descriptor.
            return new KSerializer[]{BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final TelegramLinkResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            boolean linked = false;
            String botUsername = null;
            boolean reading = true;
            // Bit 1 stands for linked and bit 2 for bot_username. For example, JSON input
            // {"linked": true} finishes the loop with mask 1.
            int seenMask = 0;
            while (reading) {
                int index = composite.decodeElementIndex(serialDescriptor);
                // -1 marks the end of the structure
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    linked = composite.decodeBooleanElement(serialDescriptor, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    botUsername = composite.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, botUsername);
                    seenMask |= 2;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(serialDescriptor);
            // The constructor takes botUsername before linked, the reverse of descriptor order, so
            // both values must be passed in this position.
            return new TelegramLinkResponse(seenMask, botUsername, linked);
        }

        public final void serialize(Encoder encoder, TelegramLinkResponse telegramLinkResponse) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(telegramLinkResponse, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            composite.encodeBooleanElement(serialDescriptor, 0, telegramLinkResponse.linked);
            // A null username is skipped when the encoder does not encode defaults. A response
            // with linked false and no username then serializes to just the linked element.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || telegramLinkResponse.botUsername != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, telegramLinkResponse.botUsername);
            }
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
        if (!(other instanceof TelegramLinkResponse)) {
            return false;
        }
        TelegramLinkResponse telegramLinkResponse = (TelegramLinkResponse) other;
        return this.linked == telegramLinkResponse.linked && Intrinsics.areEqual(this.botUsername, telegramLinkResponse.botUsername);
    }

    @Override
    public final int hashCode() {
        // Computes hash(linked) * 31 + hash(botUsername), with a null username counting as 0. For
        // example, with linked true and no username the result is 1231 * 31 = 38161.
        int linkedHash = Boolean.hashCode(this.linked) * 31;
        String username = this.botUsername;
        return linkedHash + (username == null ? 0 : username.hashCode());
    }

    @Override
    public final String toString() {
        boolean linked = this.linked;
        String botUsername = this.botUsername;
        return "TelegramLinkResponse(linked=" + linked + ", botUsername=" + botUsername + ")";
    }

    /**
     * deserialize calls this constructor. With mask 1, 1 & 1 = 1, so the check passes, and because
     * bit 2 is clear, botUsername becomes null even if a value was passed. With mask 2, the linked
     * key was missing and a MissingFieldException is raised.
     */
    public TelegramLinkResponse(int seenMask, String botUsername, boolean linked) {
        // linked is required; bot_username is optional
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.linked = linked;
        if ((seenMask & 2) == 0) {
            this.botUsername = null;
        } else {
            this.botUsername = botUsername;
        }
    }
}
