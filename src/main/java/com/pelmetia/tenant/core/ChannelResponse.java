/*
 * Models a channel's linkage state (kind, a linked flag, a bot username, a portal flag and a
 * portal login mode) and carries its own kotlinx.serialization serializer. Companion.serializer
 * hands out the single $serializer. Its deserialize reads elements in any order into locals plus a
 * bitmask of the elements that appeared, then calls the mask constructor, which fails if linked is
 * absent and fills defaults for the rest. serialize always writes linked and writes each optional
 * element only when an equal read-back needs it. The three-argument constructor instead fixes kind
 * to "telegram" and linked to true.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

public final class ChannelResponse {
    public static final Companion Companion = new Companion();
    /**
     * Null when the bot_username element was absent or explicitly null on input.
     */
    public final String botUsername;

    /**
     * Null when the kind element was absent on input; the three-argument constructor sets it to
     * "telegram".
     */
    public final String kind;

    /**
     * The one required element: decoding fails without it.
     */
    public final boolean linked;

    public final boolean portalEnabled;

    /**
     * Becomes "auto" when portal_login_mode is absent on input, but stays null if the element is
     * present as null, since it is decoded as a nullable string.
     */
    public final String portalLoginMode;

    public static final class Companion {
        /**
         * Returns the shared serializer instance, so every call gives the same object.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer {
        /**
         * Declared ahead of the static block so INSTANCE is already set when the block passes it
         * to the descriptor, because Java runs static initializers in textual order.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The count 5 must equal the number of addElement calls. Each element's position here
            // is the index used by deserialize, serialize and childSerializers, and the boolean
            // marks whether the element may be missing, so only linked is required.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.ChannelResponse", INSTANCE, 5);
            desc.addElement("kind", true);
            desc.addElement("linked", false);
            desc.addElement("bot_username", true);
            desc.addElement("portal_enabled", true);
            desc.addElement("portal_login_mode", true);
            descriptor = desc;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Gives one serializer per element in descriptor index order: a nullable String for
            // kind, bot_username and portal_login_mode, and a plain Boolean for the two flags.
            return new KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), BooleanSerializer.INSTANCE, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), BooleanSerializer.INSTANCE, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public ChannelResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean linked = false;
            boolean portalEnabled = false;
            // Bit i is set once element i has been read. For input carrying only kind and linked,
            // the mask ends as 1 | 2 = 3.
            int seenFields = 0;
            Object kind = null;
            Object botUsername = null;
            Object portalLoginMode = null;
            boolean reading = true;
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                // -1 is the decoder's end-of-structure marker, so the loop stops after the last
                // element the input holds, whatever order the elements came in.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    kind = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, kind);
                    seenFields |= 1;
                } else if (index == 1) {
                    linked = compositeDecoder.decodeBooleanElement(serialDescriptor, 1);
                    seenFields |= 2;
                } else if (index == 2) {
                    botUsername = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, botUsername);
                    seenFields |= 4;
                } else if (index == 3) {
                    portalEnabled = compositeDecoder.decodeBooleanElement(serialDescriptor, 3);
                    seenFields |= 8;
                } else if (index == 4) {
                    portalLoginMode = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, portalLoginMode);
                    seenFields |= 16;
                } else {
                    // An index outside 0..4 cannot map to a field, so it is rejected rather than
                    // skipped.
                    throw new UnknownFieldException(index);
                }
            }
            // Closing the structure after the loop lets the format finish the object before the
            // result is built.
            compositeDecoder.endStructure(serialDescriptor);
            // The mask goes along so the constructor can tell an absent element, which gets a
            // default, from one that was read.
            return new ChannelResponse(seenFields, (String) kind, linked, (String) botUsername, portalEnabled, (String) portalLoginMode);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, ChannelResponse channelResponse) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(channelResponse, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // Asked per element with that element's index; a format set to write defaults makes
            // every optional element appear in the output.
            boolean encodeDefault = compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0);
            // Each optional element is written when the encoder wants defaults or when its value differs from
            // what the decoding constructor would fill in for it: null, null, false and "auto".
            // Skipping only those values means a read-back restores an equal object.
            if (encodeDefault || channelResponse.kind != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, channelResponse.kind);
            }
            // Written unconditionally, since decoding requires it.
            compositeEncoder.encodeBooleanElement(serialDescriptor, 1, channelResponse.linked);
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || channelResponse.botUsername != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, channelResponse.botUsername);
            }
            // false is the decode default, so with defaults off only a true flag is written.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || channelResponse.portalEnabled) {
                compositeEncoder.encodeBooleanElement(serialDescriptor, 3, channelResponse.portalEnabled);
            }
            // areEqual is null-safe, so a null login mode counts as different from "auto" and is
            // written as an explicit null, which reads back as null instead of "auto".
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || !Intrinsics.areEqual(channelResponse.portalLoginMode, "auto")) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, channelResponse.portalLoginMode);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridges the untyped interface method to the typed one; a value of another type fails
            // the cast with ClassCastException.
            serialize(encoder, (ChannelResponse) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so there are no parameter serializers to report.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    /**
     * Builds a linked channel directly: kind is set to "telegram" and linked to true, and the
     * other three values are stored as given with no null checks.
     */
    public ChannelResponse(String botUsername, String portalLoginMode, boolean portalEnabled) {
        this.kind = "telegram";
        this.linked = true;
        this.botUsername = botUsername;
        this.portalEnabled = portalEnabled;
        this.portalLoginMode = portalLoginMode;
    }

    /**
     * Two objects are equal only when all five fields match; the String fields are compared
     * null-safely through Intrinsics.areEqual.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChannelResponse)) {
            return false;
        }
        ChannelResponse channelResponse = (ChannelResponse) other;
        if (!Intrinsics.areEqual(this.kind, channelResponse.kind)) {
            return false;
        }
        if (this.linked != channelResponse.linked) {
            return false;
        }
        if (!Intrinsics.areEqual(this.botUsername, channelResponse.botUsername)) {
            return false;
        }
        if (this.portalEnabled != channelResponse.portalEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.portalLoginMode, channelResponse.portalLoginMode)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in descriptor order with multiplier 31. A null String counts as 0, and
     * Boolean.hashCode gives 1231 for true and 1237 for false. With all defaults (null, false,
     * null, false, null): 1237 * 31 = 38347, times 31 = 1188757, plus 1237 = 1189994, times 31 =
     * 36889814.
     */
    @Override
    public final int hashCode() {
        int botUsernameHash = 0;
        int kindHash = this.kind == null ? 0 : this.kind.hashCode();
        int partial = (Boolean.hashCode(this.linked) + (kindHash * 31)) * 31;
        String botUsername = this.botUsername;
        if (botUsername != null) {
            botUsernameHash = botUsername.hashCode();
        }
        int loginModeHash = this.portalLoginMode == null ? 0 : this.portalLoginMode.hashCode();
        return loginModeHash + ((Boolean.hashCode(this.portalEnabled) + ((partial + botUsernameHash) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Writes each field after its label in descriptor order, then hands the builder, the last
        // value and the closing ")" to HashHelper.finish and returns its result.
        StringBuilder sb = new StringBuilder("ChannelResponse(kind=");
        sb.append(this.kind);
        sb.append(", linked=");
        sb.append(this.linked);
        sb.append(", botUsername=");
        sb.append(this.botUsername);
        sb.append(", portalEnabled=");
        sb.append(this.portalEnabled);
        sb.append(", portalLoginMode=");
        return HashHelper.finish(sb, this.portalLoginMode, ")");
    }

    /**
     * Used by deserialize with the mask of elements actually read; the values for unset bits are
     * ignored and replaced by defaults.
     */
    public ChannelResponse(int seenFields, String kind, boolean linked, String botUsername, boolean portalEnabled, String portalLoginMode) {
        // Bit 2 is the linked element, so a mask without it, such as 1 for input holding only
        // kind, is rejected.
        if (2 != (seenFields & 2)) {
            // The library helper throws a missing-field exception that reports the required
            // elements absent from the mask, so no object is built.
            PluginExceptionsKt.throwMissingFieldException(seenFields, 2, $serializer.INSTANCE.getDescriptor());
            throw null;
        } else if ((seenFields & 1) == 0) {
            this.kind = null;
        } else {
            this.kind = kind;
        }
        // Taken as decoded, since the check above guarantees it was read.
        this.linked = linked;
        if ((seenFields & 4) == 0) {
            this.botUsername = null;
        } else {
            this.botUsername = botUsername;
        }
        if ((seenFields & 8) == 0) {
            // An absent portal_enabled reads as false, the same value serialize leaves out.
            this.portalEnabled = false;
        } else {
            this.portalEnabled = portalEnabled;
        }
        if ((seenFields & 16) == 0) {
            // Example: input holding only linked gives mask 2, so the object has kind null,
            // botUsername null, portalEnabled false and portalLoginMode "auto".
            this.portalLoginMode = "auto";
        } else {
            this.portalLoginMode = portalLoginMode;
        }
    }
}
