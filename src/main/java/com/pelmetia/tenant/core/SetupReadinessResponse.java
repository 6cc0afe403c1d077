/*
 * Holds five required boolean flags (plan, cards, wallet, channel and all_done) and converts them
 * to and from kotlinx.serialization formats. The nested $serializer keeps one descriptor that
 * lists these keys at indices 0 to 4. Its deserialize collects each flag as it arrives and sets a
 * matching bit in a mask, and the constructor refuses the result unless all five bits are set.
 * serialize writes every flag in index order, and equals, hashCode and toString all use the same
 * five fields.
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

import kotlinx.serialization.encoding.CompositeEncoder;

public final class SetupReadinessResponse {
    public static final Companion Companion = new Companion();
    public final boolean allDone;
    public final boolean cards;
    public final boolean channel;
    public final boolean plan;
    public final boolean wallet;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SetupReadinessResponse) value);
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // All five keys are registered as non-optional, which is why the constructor requires
            // the full mask 31. Adding a key here also needs a new index branch in deserialize, a
            // new bit in the mask check and a new entry in childSerializers.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.SetupReadinessResponse", serializer, 5);
            pluginGeneratedSerialDescriptor.addElement("plan", false);
            pluginGeneratedSerialDescriptor.addElement("cards", false);
            pluginGeneratedSerialDescriptor.addElement("wallet", false);
            pluginGeneratedSerialDescriptor.addElement("channel", false);
            pluginGeneratedSerialDescriptor.addElement("all_done", false);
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
            KSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            // There is one boolean serializer per descriptor index, so the array length must stay
            // at five to match the element count given to the descriptor.
            return new KSerializer[]{booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SetupReadinessResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            // Bits 1, 2, 4, 8 and 16 stand for indices 0 to 4. The boolean locals start at false,
            // but that placeholder never reaches an object for a missing key, because the
            // constructor rejects any incomplete mask.
            int seenMask = 0;
            boolean plan = false;
            boolean cards = false;
            boolean wallet = false;
            boolean channel = false;
            boolean allDone = false;
            while (reading) {
                int index = composite.decodeElementIndex(serialDescriptor);
                // -1 marks the end of the structure
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    plan = composite.decodeBooleanElement(serialDescriptor, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    cards = composite.decodeBooleanElement(serialDescriptor, 1);
                    seenMask |= 2;
                } else if (index == 2) {
                    wallet = composite.decodeBooleanElement(serialDescriptor, 2);
                    seenMask |= 4;
                } else if (index == 3) {
                    channel = composite.decodeBooleanElement(serialDescriptor, 3);
                    seenMask |= 8;
                } else if (index == 4) {
                    allDone = composite.decodeBooleanElement(serialDescriptor, 4);
                    seenMask |= 16;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(serialDescriptor);
            // After the mask, the arguments follow descriptor order, so plan is index 0 and
            // allDone is index 4.
            return new SetupReadinessResponse(seenMask, plan, cards, wallet, channel, allDone);
        }

        public final void serialize(Encoder encoder, SetupReadinessResponse setupReadinessResponse) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(setupReadinessResponse, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // No element has a default, so each flag is written unconditionally. all_done travels
            // as its own field and is not derived from the other four here.
            composite.encodeBooleanElement(serialDescriptor, 0, setupReadinessResponse.plan);
            composite.encodeBooleanElement(serialDescriptor, 1, setupReadinessResponse.cards);
            composite.encodeBooleanElement(serialDescriptor, 2, setupReadinessResponse.wallet);
            composite.encodeBooleanElement(serialDescriptor, 3, setupReadinessResponse.channel);
            composite.encodeBooleanElement(serialDescriptor, 4, setupReadinessResponse.allDone);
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
        if (!(other instanceof SetupReadinessResponse)) {
            return false;
        }
        SetupReadinessResponse setupReadinessResponse = (SetupReadinessResponse) other;
        return this.plan == setupReadinessResponse.plan && this.cards == setupReadinessResponse.cards && this.wallet == setupReadinessResponse.wallet && this.channel == setupReadinessResponse.channel && this.allDone == setupReadinessResponse.allDone;
    }

    @Override
    public final int hashCode() {
        // The flags are folded left to right as ((((plan*31 + cards)*31 + wallet)*31 + channel)*31
        // + allDone), where Boolean.hashCode gives 1231 for true and 1237 for false. With every
        // flag true the result is 1174749455, and with every flag false it is 1180475285.
        return Boolean.hashCode(this.allDone) + ((Boolean.hashCode(this.channel) + ((Boolean.hashCode(this.wallet) + ((Boolean.hashCode(this.cards) + (Boolean.hashCode(this.plan) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        boolean plan = this.plan;
        boolean cards = this.cards;
        boolean wallet = this.wallet;
        boolean channel = this.channel;
        boolean allDone = this.allDone;
        return "SetupReadinessResponse(plan=" + plan + ", cards=" + cards + ", wallet=" + wallet + ", channel=" + channel + ", allDone=" + allDone + ")";
    }

    /**
     * deserialize calls this constructor. 31 is binary 11111, one bit per flag. For example, if
     * channel is absent the mask is 1+2+4+16 = 23, and 23 & 31 = 23, which is not 31. A
     * MissingFieldException is then raised that names channel through the descriptor.
     */
    public SetupReadinessResponse(int seenMask, boolean plan, boolean cards, boolean wallet, boolean channel, boolean allDone) {
        // all five fields are required
        if (31 != (seenMask & 31)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 31, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.plan = plan;
        this.cards = cards;
        this.wallet = wallet;
        this.channel = channel;
        this.allDone = allDone;
    }
}
