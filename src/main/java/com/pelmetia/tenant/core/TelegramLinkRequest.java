/*
 * Carries a single required bot token under the key bot_token and converts it to and from
 * kotlinx.serialization formats. The nested $serializer reads or writes that one string element.
 * deserialize records whether the element was seen in a mask, and the mask-taking constructor
 * checks it. The one-argument constructor takes the token with no presence check.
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

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

public final class TelegramLinkRequest {
    public static final Companion Companion = new Companion();
    public final String botToken;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (TelegramLinkRequest) value);
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.TelegramLinkRequest", serializer, 1);
            // The single key is non-optional, so input without bot_token fails in the mask-taking
            // constructor with a missing-field error.
            pluginGeneratedSerialDescriptor.addElement("bot_token", false);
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
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final TelegramLinkRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            String botToken = null;
            boolean reading = true;
            // With only one element the mask can be just 0 or 1, so plain assignment here gives
            // the same result as an OR. A second element would need its own bit.
            int seenMask = 0;
            while (reading) {
                int index = composite.decodeElementIndex(serialDescriptor);
                // -1 marks the end of the structure
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    botToken = composite.decodeStringElement(serialDescriptor, 0);
                    seenMask = 1;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(serialDescriptor);
            return new TelegramLinkRequest(seenMask, botToken);
        }

        public final void serialize(Encoder encoder, TelegramLinkRequest telegramLinkRequest) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(telegramLinkRequest, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // The token has no default, so it is written unconditionally.
            composite.encodeStringElement(serialDescriptor, 0, telegramLinkRequest.botToken);
            composite.endStructure(serialDescriptor);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Builds an instance without a presence mask and stores botToken as given. Because hashCode
     * below dereferences the token directly, callers are expected to pass a non-null value.
     */
    public TelegramLinkRequest(String botToken) {
        this.botToken = botToken;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TelegramLinkRequest)) {
            return false;
        }
        return Intrinsics.areEqual(this.botToken, ((TelegramLinkRequest) other).botToken);
    }

    @Override
    public final int hashCode() {
        return this.botToken.hashCode();
    }

    @Override
    public final String toString() {
        // The StringBuilder already holds the class name and the field label. HashHelper.finish
        // receives it together with the token value and the closing parenthesis, and its result is
        // returned as the text form.
        return HashHelper.finish(new StringBuilder("TelegramLinkRequest(botToken="), this.botToken, ")");
    }

    /**
     * deserialize calls this constructor. A mask of 0 means bot_token never appeared, in which
     * case a MissingFieldException is raised through the descriptor before any field is set.
     */
    public TelegramLinkRequest(int seenMask, String botToken) {
        // bot_token is required
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.botToken = botToken;
    }
}
