/*
 * Models the notifications list reply: the list, an unread count and a truncated flag. Every one
 * of them may be missing. The nested $serializer decodes elements in any order and collects a bit
 * per element it saw. The mask constructor then replaces each missing element with its default.
 * Writing leaves out any property still at its default unless the format asks for defaults, so an
 * encode and a decode give back an equal object. The list's element serializer is created lazily
 * and shared by childSerializers, deserialize and serialize.
 */
package com.pelmetia.tenant.notifications;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * Body of the notifications list reply. Every property is optional: an absent list is empty, an
 * absent unread_count is 0 and an absent truncated is false.
 */
public final class NotificationsResponse {

    public static final Companion Companion = new Companion();

    // List serializers, built on first use; the other slots are null.
    public static final Lazy[] $childSerializers = {LazyKt.lazy(() -> new ArrayListSerializer(NotificationDto.Companion.serializer())), null, null};

    /**
     * Never left unset: both constructors assign either the decoded list or an empty list.
     */
    public final List<NotificationDto> notifications;
    public final int unreadCount;
    public final boolean truncated;

    /**
     * Decoding constructor: bit i of seen is set when element i was read.
     * Absent optional elements take their defaults.
     */
    public NotificationsResponse(int seen, List<NotificationDto> notifications, int unreadCount, boolean truncated) {
        // Worked case: {"unread_count":3} gives seen = 2, so the bits at 1 and 4 are clear and the
        // result is an empty list, 3 and false.
        this.notifications = (seen & 1) == 0 ? CollectionsKt.emptyList() : notifications;
        this.unreadCount = (seen & 2) == 0 ? 0 : unreadCount;
        this.truncated = (seen & 4) == 0 ? false : truncated;
    }

    /** A response with every property at its default: no notifications, nothing unread, not truncated. */
    public NotificationsResponse() {
        this.notifications = CollectionsKt.emptyList();
        this.unreadCount = 0;
        this.truncated = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof NotificationsResponse)) return false;
        NotificationsResponse other = (NotificationsResponse) obj;
        // The list is compared by content through areEqual, so two replies with equal items are
        // equal even when they hold different list objects.
        return Intrinsics.areEqual(this.notifications, other.notifications) &&
                this.unreadCount == other.unreadCount &&
                this.truncated == other.truncated;
    }

    @Override
    public final int hashCode() {
        // Folds the three fields with the usual multiplier of 31, in the same order that equals
        // compares them.
        int result = this.notifications.hashCode();
        result = result * 31 + Integer.hashCode(this.unreadCount);
        result = result * 31 + Boolean.hashCode(this.truncated);
        return result;
    }

    @Override
    public final String toString() {
        return "NotificationsResponse(notifications=" + this.notifications + ", unreadCount=" + this.unreadCount + ", truncated=" + this.truncated + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        /**
         * Initialized before the static block below, because Java runs static initializers in
         * textual order and the descriptor needs this instance.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.notifications.NotificationsResponse", INSTANCE, 3);
            // A true flag marks each element optional, so a missing key is not an error; the
            // constructor fills in the default.
            serialDescriptor.addElement("notifications", true);
            serialDescriptor.addElement("unread_count", true);
            serialDescriptor.addElement("truncated", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] $childSerializers = NotificationsResponse.$childSerializers;
            // Reading the Lazy here forces the list serializer into being, if nothing else has
            // done so yet.
            return new KSerializer[]{(KSerializer) $childSerializers[0].getValue(), IntSerializer.INSTANCE, BooleanSerializer.INSTANCE};
        }

        @Override
        public final NotificationsResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            Lazy[] $childSerializers = NotificationsResponse.$childSerializers;
            int seen = 0;
            // Starts as null and is handed in as the previous value, so a repeated notifications
            // key passes the list already read to the decoder.
            List<NotificationDto> notifications = null;
            int unreadCount = 0;
            boolean truncated = false;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        notifications = (List<NotificationDto>) input.decodeSerializableElement(descriptor, 0, (KSerializer) $childSerializers[0].getValue(), notifications);
                        // The bits 1, 2 and 4 stand for elements 0, 1 and 2. The constructor tests
                        // these same bits, so the two places must change together.
                        seen |= 1;
                        break;
                    case 1:
                        unreadCount = input.decodeIntElement(descriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        truncated = input.decodeBooleanElement(descriptor, 2);
                        seen |= 4;
                        break;
                    default:
                        // An index outside 0 to 2 is an element the descriptor does not know, and
                        // decoding stops there.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // endStructure has already run, so the object is built only after the whole structure
            // has been consumed.
            return new NotificationsResponse(seen, notifications, unreadCount, truncated);
        }

        public final void serialize(Encoder encoder, NotificationsResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Lazy[] $childSerializers = NotificationsResponse.$childSerializers;
            // An empty list is left out unless the format asks for defaults. On decode it comes
            // back as an empty list again through the missing-bit path.
            if (output.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(value.notifications, CollectionsKt.emptyList())) {
                output.encodeSerializableElement(descriptor, 0, (KSerializer) $childSerializers[0].getValue(), value.notifications);
            }
            // A count of 0 is left out and decodes back to 0; any other value is always written.
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.unreadCount != 0) {
                output.encodeIntElement(descriptor, 1, value.unreadCount);
            }
            // Only true is written by default; false is the value an absent key stands for.
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.truncated) {
                output.encodeBooleanElement(descriptor, 2, value.truncated);
            }
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped bridge for the KSerializer interface; a value of another type fails the
            // cast.
            serialize(encoder, (NotificationsResponse) value);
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

        /**
         * Private; the single instance is the static Companion field of the enclosing class.
         */
        private Companion() {
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
