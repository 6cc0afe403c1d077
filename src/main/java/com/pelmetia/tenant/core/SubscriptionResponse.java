/*
 * Holds a subscription status and converts it to and from kotlinx.serialization formats: a
 * required state string, sellable and trial flags, and three nullable strings for expiry, grace
 * end and plan name. The nested $serializer has a single descriptor that maps the keys state,
 * sellable, trial, expires_at, grace_until and plan_name to indices 0 to 5. deserialize switches
 * on each index the decoder yields, storing the value and setting that index's bit in a mask. The
 * constructor then requires bits 0 to 2 and nulls any optional field whose bit is clear. serialize
 * writes the three required elements every time, and writes the optional ones only when they are
 * non-null or when the encoder asks for defaults.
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

public final class SubscriptionResponse {
    public static final Companion Companion = new Companion();
    public final String expiresAt;
    public final String graceUntil;
    public final String planName;
    public final boolean sellable;
    public final String state;
    public final boolean trial;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SubscriptionResponse) value);
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The element count 6 must equal the number of addElement calls. The first three keys
            // are required and the last three are optional, and this split defines the required
            // mask 7 that the constructor checks.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.SubscriptionResponse", serializer, 6);
            pluginGeneratedSerialDescriptor.addElement("state", false);
            pluginGeneratedSerialDescriptor.addElement("sellable", false);
            pluginGeneratedSerialDescriptor.addElement("trial", false);
            pluginGeneratedSerialDescriptor.addElement("expires_at", true);
            pluginGeneratedSerialDescriptor.addElement("grace_until", true);
            pluginGeneratedSerialDescriptor.addElement("plan_name", true);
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
            KSerializer stringSerializer = StringSerializer.INSTANCE;
            // The entries line up with indices 0 to 5: state is a non-null string, the two flags
            // are booleans and the three trailing strings accept null.
            return new KSerializer[]{stringSerializer, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SubscriptionResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            // Bits 1, 2 and 4 mark state, sellable and trial, and bits 8, 16 and 32 mark
            // expires_at, grace_until and plan_name. For example, input that carries only state,
            // sellable, trial and plan_name leaves the mask at 1+2+4+32 = 39.
            int seenMask = 0;
            boolean sellable = false;
            boolean trial = false;
            String state = null;
            String expiresAt = null;
            String graceUntil = null;
            String planName = null;
            boolean reading = true;
            while (reading) {
                int index = composite.decodeElementIndex(serialDescriptor);
                switch (index) {
                    // -1 marks the end of the structure
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // state is read with decodeStringElement rather than the nullable path
                        // used for indices 3 to 5, which matches its non-null serializer in
                        // childSerializers.
                        state = composite.decodeStringElement(serialDescriptor, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        sellable = composite.decodeBooleanElement(serialDescriptor, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        trial = composite.decodeBooleanElement(serialDescriptor, 2);
                        seenMask |= 4;
                        break;
                    case 3:
                        expiresAt = composite.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, expiresAt);
                        seenMask |= 8;
                        break;
                    case 4:
                        graceUntil = composite.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, graceUntil);
                        seenMask |= 16;
                        break;
                    case 5:
                        planName = composite.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, planName);
                        seenMask |= 32;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(serialDescriptor);
            // After the mask, the arguments follow descriptor order. Reordering the constructor's
            // string parameters would therefore silently mix up expires_at, grace_until and
            // plan_name.
            return new SubscriptionResponse(seenMask, state, sellable, trial, expiresAt, graceUntil, planName);
        }

        public final void serialize(Encoder encoder, SubscriptionResponse subscriptionResponse) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(subscriptionResponse, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // state, sellable and trial have no defaults, so they are always written, in index
            // order.
            composite.encodeStringElement(serialDescriptor, 0, subscriptionResponse.state);
            composite.encodeBooleanElement(serialDescriptor, 1, subscriptionResponse.sellable);
            composite.encodeBooleanElement(serialDescriptor, 2, subscriptionResponse.trial);
            // Each optional string defaults to null. It is written when it is non-null, and it is
            // also written as an explicit null when the encoder reports that defaults should be
            // encoded.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 3) || subscriptionResponse.expiresAt != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, subscriptionResponse.expiresAt);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 4) || subscriptionResponse.graceUntil != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, subscriptionResponse.graceUntil);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 5) || subscriptionResponse.planName != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, subscriptionResponse.planName);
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
        if (!(other instanceof SubscriptionResponse)) {
            return false;
        }
        SubscriptionResponse subscriptionResponse = (SubscriptionResponse) other;
        return Intrinsics.areEqual(this.state, subscriptionResponse.state) && this.sellable == subscriptionResponse.sellable && this.trial == subscriptionResponse.trial && Intrinsics.areEqual(this.expiresAt, subscriptionResponse.expiresAt) && Intrinsics.areEqual(this.graceUntil, subscriptionResponse.graceUntil) && Intrinsics.areEqual(this.planName, subscriptionResponse.planName);
    }

    @Override
    public final int hashCode() {
        // The fields are folded in descriptor order: start from state.hashCode() * 31, add
        // sellable's hash, multiply by 31, add trial's hash, and so on, with a null string
        // contributing 0. state.hashCode() is called directly because the constructor only accepts
        // a mask in which state was decoded as a non-null string.
        int flagsHash = (Boolean.hashCode(this.trial) + ((Boolean.hashCode(this.sellable) + (this.state.hashCode() * 31)) * 31)) * 31;
        String expires = this.expiresAt;
        int planHash = 0;
        int expiresHash = (flagsHash + (expires == null ? 0 : expires.hashCode())) * 31;
        String grace = this.graceUntil;
        int graceHash = (expiresHash + (grace == null ? 0 : grace.hashCode())) * 31;
        String plan = this.planName;
        if (plan != null) {
            planHash = plan.hashCode();
        }
        // planHash stays 0 when planName is null, so the last step adds nothing. The six fields
        // used here are the same six that equals compares.
        return graceHash + planHash;
    }

    @Override
    public final String toString() {
        String state = this.state;
        boolean sellable = this.sellable;
        boolean trial = this.trial;
        String expiresAt = this.expiresAt;
        String graceUntil = this.graceUntil;
        String planName = this.planName;
        return "SubscriptionResponse(state=" + state + ", sellable=" + sellable + ", trial=" + trial + ", expiresAt=" + expiresAt + ", graceUntil=" + graceUntil + ", planName=" + planName + ")";
    }

    /**
     * deserialize calls this constructor. The check fails when any of bits 1, 2 or 4 is clear. For
     * example, with mask 39 (expires_at and grace_until missing), 39 & 7 = 7, so the check passes.
     * Bits 8 and 16 are clear, so those two fields become null, and bit 32 keeps the decoded plan
     * name.
     */
    public SubscriptionResponse(int seenMask, String state, boolean sellable, boolean trial, String expiresAt, String graceUntil, String planName) {
        // state, sellable and trial are required; the rest are optional
        if (7 != (seenMask & 7)) {
            // Raises MissingFieldException listing the required keys absent from seenMask, so the
            // throw null after it is never reached.
            PluginExceptionsKt.throwMissingFieldException(seenMask, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.state = state;
        this.sellable = sellable;
        this.trial = trial;
        if ((seenMask & 8) == 0) {
            this.expiresAt = null;
        } else {
            this.expiresAt = expiresAt;
        }
        if ((seenMask & 16) == 0) {
            this.graceUntil = null;
        } else {
            this.graceUntil = graceUntil;
        }
        if ((seenMask & 32) == 0) {
            this.planName = null;
        } else {
            this.planName = planName;
        }
    }
}
