/*
 * Models a server notification with five required strings and three nullable ones, and converts it
 * to and from kotlinx.serialization formats through the nested $serializer. Deserialization reads
 * elements in whatever order the decoder reports them and sets one bit per element in an int mask.
 * It passes that mask to the nine-argument constructor, which rejects input missing any required
 * element and nulls optional ones never seen. Serialization writes the required elements
 * unconditionally in descriptor order, and each optional one only when non-null or when the format
 * asks for defaults. The descriptor's element order fixes the indices 0 to 7 that every method
 * relies on.
 */
package com.pelmetia.tenant.notifications;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import util.HashHelper;

/**
 * A notification as sent by the server. The wire format is snake_case
 * ({@code created_at}, {@code read_at}, {@code subscriber_phone},
 * {@code card_pin}); the fields here are camelCase. The first five
 * fields are required, the last three optional.
 */
public final class NotificationDto {
    public static final Companion Companion = new Companion();
    public final String id;
    public final String kind;
    public final String title;
    public final String body;
    public final String createdAt;
    public final String readAt;
    public final String subscriberPhone;
    public final String cardPin;

    /**
     * Bits 0 to 4 of seen stand for id, kind, title, body and created_at, and bits 5 to 7 for
     * read_at, subscriber_phone and card_pin, matching descriptor indices 0 to 7.
     */
    public NotificationDto(int seen, String id, String kind, String title, String body, String createdAt, String readAt, String subscriberPhone, String cardPin) {
        // All five required fields must have been read.
        if (31 != (seen & 0x1f)) {
            // Compares seen with the required mask 31 so the library can name the absent elements;
            // for example seen 0x17 lacks bit 3, so body is the missing one.
            PluginExceptionsKt.throwMissingFieldException(seen, 31, $serializer.INSTANCE.getDescriptor());
            // Not reached when the helper throws; it ends this path so Java's definite-assignment
            // rules for the final fields are met.
            throw null;
        }
        this.id = id;
        this.kind = kind;
        this.title = title;
        this.body = body;
        this.createdAt = createdAt;
        // An optional element absent from input stays null even if a value was passed in; with
        // seen 0x3f, readAt is kept but subscriberPhone and cardPin become null.
        if ((seen & 0x20) == 0) {
            this.readAt = null;
        } else {
            this.readAt = readAt;
        }
        if ((seen & 0x40) == 0) {
            this.subscriberPhone = null;
        } else {
            this.subscriberPhone = subscriberPhone;
        }
        if ((seen & 0x80) == 0) {
            this.cardPin = null;
            return;
        }
        this.cardPin = cardPin;
    }

    /**
     * Compares all eight fields in declaration order with null-aware equality and returns at the
     * first difference.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotificationDto)) {
            return false;
        }
        NotificationDto dto = (NotificationDto) other;
        if (!Intrinsics.areEqual(this.id, dto.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(kind, dto.kind)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, dto.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(body, dto.body)) {
            return false;
        }
        if (!Intrinsics.areEqual(createdAt, dto.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(readAt, dto.readAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(subscriberPhone, dto.subscriberPhone)) {
            return false;
        }
        if (!Intrinsics.areEqual(cardPin, dto.cardPin)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the five required fields through HashHelper.mixString, starting from id's hash
        // times 31. id.hashCode() is called directly, so this needs id to be non-null.
        int result = HashHelper.mixString(HashHelper.mixString(HashHelper.mixString(HashHelper.mixString(id.hashCode() * 31, 31, kind), 31, this.title), 31, body), 31, createdAt);
        String readAt = this.readAt;
        // Each optional stage follows (acc + h) * 31 with 0 for null, except the last, which adds
        // cardPin's hash without a final multiply.
        int withReadAt = (result + (readAt == null ? 0 : readAt.hashCode())) * 31;
        String subscriberPhone = this.subscriberPhone;
        int withPhone = (withReadAt + (subscriberPhone == null ? 0 : subscriberPhone.hashCode())) * 31;
        String cardPin = this.cardPin;
        return withPhone + (cardPin != null ? cardPin.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Builds the text up to the cardPin label, then hands the builder, cardPin and the closing
        // parenthesis to HashHelper.finish for the result.
        return HashHelper.finish(new StringBuilder("NotificationDto(id=").append(id).append(", kind=").append(kind).append(", title=")
                .append(title).append(", body=").append(body).append(", createdAt=").append(createdAt).append(", readAt=").append(readAt)
                .append(", subscriberPhone=").append(subscriberPhone).append(", cardPin="), cardPin, ")");
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Registers eight elements in the order that gives each its index; required ones are
            // added with false and optional ones with true, so only the last three may be missing
            // from input.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.notifications.NotificationDto", INSTANCE, 8);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("kind", false);
            serialDescriptor.addElement("title", false);
            serialDescriptor.addElement("body", false);
            serialDescriptor.addElement("created_at", false);
            serialDescriptor.addElement("read_at", true);
            serialDescriptor.addElement("subscriber_phone", true);
            serialDescriptor.addElement("card_pin", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final NotificationDto deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // Each case ORs in the bit for its index; the check for required elements happens
            // later in the constructor, not in this loop.
            int seen = 0;
            String id = null;
            String kind = null;
            String title = null;
            String body = null;
            String createdAt = null;
            String readAt = null;
            String subscriberPhone = null;
            String cardPin = null;
            int reading = 1;
            while (reading != 0) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    // -1 marks the end of the structure and stops the loop.
                    case -1:
                        reading = 0;
                        continue;
                    case 0:
                        // Required elements use decodeStringElement, while the optional ones below
                        // go through the nullable serializer, so an explicit null is accepted for
                        // them.
                        id = input.decodeStringElement(descriptor, 0);
                        seen |= 1;
                        continue;
                    case 1:
                        kind = input.decodeStringElement(descriptor, 1);
                        seen |= 2;
                        continue;
                    case 2:
                        title = input.decodeStringElement(descriptor, 2);
                        seen |= 4;
                        continue;
                    case 3:
                        body = input.decodeStringElement(descriptor, 3);
                        seen |= 8;
                        continue;
                    case 4:
                        createdAt = input.decodeStringElement(descriptor, 4);
                        seen |= 0x10;
                        continue;
                    case 5:
                        // The previous readAt is passed in, so a repeated element hands the
                        // earlier value to the decoder.
                        readAt = (String) input.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, readAt);
                        seen |= 0x20;
                        continue;
                    case 6:
                        subscriberPhone = (String) input.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, subscriberPhone);
                        seen |= 0x40;
                        continue;
                    case 7:
                        cardPin = (String) input.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, cardPin);
                        seen |= 0x80;
                        continue;
                    default:
                        // Any index beyond 7 is an element this descriptor does not define.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // The constructor decides from seen which values stand and whether to throw for
            // missing required elements.
            return new NotificationDto(seen, id, kind, title, body, createdAt, readAt, subscriberPhone, cardPin);
        }

        public final void serialize(Encoder encoder, NotificationDto value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Required elements are written unconditionally, in index order 0 to 4.
            output.encodeStringElement(descriptor, 0, value.id);
            output.encodeStringElement(descriptor, 1, value.kind);
            output.encodeStringElement(descriptor, 2, value.title);
            output.encodeStringElement(descriptor, 3, value.body);
            output.encodeStringElement(descriptor, 4, value.createdAt);
            // When the format answers false, a null readAt is left out rather than written as an
            // explicit null.
            boolean encodeReadAt = output.shouldEncodeElementDefault(descriptor, 5);
            String readAt = value.readAt;
            if (encodeReadAt || readAt != null) {
                output.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, readAt);
            }
            boolean encodePhone = output.shouldEncodeElementDefault(descriptor, 6);
            String subscriberPhone = value.subscriberPhone;
            if (encodePhone || subscriberPhone != null) {
                output.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, subscriberPhone);
            }
            // cardPin follows the same rule, so a notification without one produces no card_pin
            // element unless the format asks for defaults.
            boolean encodePin = output.shouldEncodeElementDefault(descriptor, 7);
            String cardPin = value.cardPin;
            if (encodePin || cardPin != null) {
                output.encodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, cardPin);
            }
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (NotificationDto) value);
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer string = StringSerializer.INSTANCE;
            // Lists serializers by descriptor index, wrapping the three optional ones as nullable
            // to match how they are decoded and encoded.
            return new KSerializer[]{string, string, string, string, string, BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {

        private Companion() {
            super();
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
