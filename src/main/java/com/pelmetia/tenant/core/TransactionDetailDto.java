/*
 * Converts the details of one transaction between its serialized form and an immutable Java object
 * of eleven fields, all nullable and all optional. deserialize reads elements in whatever order
 * the format yields them and sets bit n of an int mask for element n. It passes the mask and the
 * values to the constructor, which keeps a value only when its bit is set. serialize writes
 * elements 0 to 10 in index order, leaving out each null unless the format asks for defaults.
 * equals, hashCode and toString cover all eleven fields in element order, which differs from the
 * order in which the fields are declared.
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

import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

/**
 * Every field is optional.
 */
public final class TransactionDetailDto {
    public static final Companion Companion = new Companion();

    /**
     * Fields are declared alphabetically. Element indices, constructor parameters and seen bits
     * instead follow the descriptor order, from package_name at 0 to note at 10.
     */
    public final String cardPin;
    public final String failureReason;
    public final String note;
    public final String originChannel;
    public final String packageName;
    /**
     * Boxed, so an absent price reads as null rather than 0.
     */
    public final Integer priceHalalas;
    public final String sender;
    public final String senderName;
    public final String subscriberPhone;
    public final String transactionNumber;
    public final String walletKind;

    // Bit n of seen is set when field n was decoded; absent fields default to null.
    public TransactionDetailDto(int seen, String packageName, Integer priceHalalas, String subscriberPhone, String sender, String senderName, String walletKind, String transactionNumber, String originChannel, String cardPin, String failureReason, String note) {
        // Element n has bit value 2 to the n. For example, input carrying only price_halalas and
        // note gives seen 2 plus 1024, which is 1026, so those two fields are kept and the other
        // nine become null.
        if ((seen & 1) == 0) {
            this.packageName = null;
        } else {
            this.packageName = packageName;
        }
        // Bit 2 is element 1, price_halalas, the only integer element.
        if ((seen & 2) == 0) {
            this.priceHalalas = null;
        } else {
            this.priceHalalas = priceHalalas;
        }
        // Bit 4 is element 2, subscriber_phone.
        if ((seen & 4) == 0) {
            this.subscriberPhone = null;
        } else {
            this.subscriberPhone = subscriberPhone;
        }
        if ((seen & 8) == 0) {
            this.sender = null;
        } else {
            this.sender = sender;
        }
        // Bit 16 is element 4, sender_name, which comes right after sender at bit 8.
        if ((seen & 16) == 0) {
            this.senderName = null;
        } else {
            this.senderName = senderName;
        }
        if ((seen & 32) == 0) {
            this.walletKind = null;
        } else {
            this.walletKind = walletKind;
        }
        // Bit 64 is element 6, transaction_number.
        if ((seen & 64) == 0) {
            this.transactionNumber = null;
        } else {
            this.transactionNumber = transactionNumber;
        }
        if ((seen & 128) == 0) {
            this.originChannel = null;
        } else {
            this.originChannel = originChannel;
        }
        // Bit 256 is element 8, card_pin.
        if ((seen & 256) == 0) {
            this.cardPin = null;
        } else {
            this.cardPin = cardPin;
        }
        if ((seen & 512) == 0) {
            this.failureReason = null;
        } else {
            this.failureReason = failureReason;
        }
        // Bit 1024 is element 10, the highest, so the mask uses at most 11 bits and a full input
        // gives 2047.
        if ((seen & 1024) == 0) {
            this.note = null;
        } else {
            this.note = note;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TransactionDetailDto)) return false;
        TransactionDetailDto that = (TransactionDetailDto) other;
        // Fields are compared in element order. areEqual handles null on either side, so two
        // instances with every field null are equal.
        if (!Intrinsics.areEqual(this.packageName, that.packageName)) return false;
        if (!Intrinsics.areEqual(this.priceHalalas, that.priceHalalas)) return false;
        if (!Intrinsics.areEqual(this.subscriberPhone, that.subscriberPhone)) return false;
        if (!Intrinsics.areEqual(this.sender, that.sender)) return false;
        if (!Intrinsics.areEqual(this.senderName, that.senderName)) return false;
        if (!Intrinsics.areEqual(this.walletKind, that.walletKind)) return false;
        if (!Intrinsics.areEqual(this.transactionNumber, that.transactionNumber)) return false;
        if (!Intrinsics.areEqual(this.originChannel, that.originChannel)) return false;
        if (!Intrinsics.areEqual(this.cardPin, that.cardPin)) return false;
        if (!Intrinsics.areEqual(this.failureReason, that.failureReason)) return false;
        return Intrinsics.areEqual(this.note, that.note);
    }

    @Override
    public final int hashCode() {
        // Uses the standard 31 fold over the eleven fields in element order, with null counting 0.
        // Each withX value is the running total already multiplied by 31, ready for the next field
        // to be added.
        int result = this.packageName == null ? 0 : this.packageName.hashCode();
        // Two multiplications happen here: the inner one shifts packageName before priceHalalas is
        // added, and the outer one prepares for subscriberPhone.
        int withPrice = 31 * (31 * result + (this.priceHalalas == null ? 0 : this.priceHalalas.hashCode()));
        String subscriberPhone = this.subscriberPhone;
        int withPhone = 31 * (withPrice + (subscriberPhone == null ? 0 : subscriberPhone.hashCode()));
        String sender = this.sender;
        // sender is added to the total that withPhone already multiplied, and the next line
        // multiplies again before senderName.
        int upToSender = withPhone + (sender == null ? 0 : sender.hashCode());
        int withSender = 31 * upToSender;
        String senderName = this.senderName;
        int upToSenderName = withSender + (senderName == null ? 0 : senderName.hashCode());
        int withSenderName = 31 * upToSenderName;
        String walletKind = this.walletKind;
        int upToWalletKind = withSenderName + (walletKind == null ? 0 : walletKind.hashCode());
        int withWalletKind = 31 * upToWalletKind;
        String transactionNumber = this.transactionNumber;
        int upToTransactionNumber = withWalletKind + (transactionNumber == null ? 0 : transactionNumber.hashCode());
        int withTransactionNumber = 31 * upToTransactionNumber;
        String originChannel = this.originChannel;
        int upToOriginChannel = withTransactionNumber + (originChannel == null ? 0 : originChannel.hashCode());
        int withOriginChannel = 31 * upToOriginChannel;
        String cardPin = this.cardPin;
        // For example, all fields null give 0, only note "a" gives 97, and only failureReason "a"
        // gives 97 times 31, which is 3007.
        int upToCardPin = withOriginChannel + (cardPin == null ? 0 : cardPin.hashCode());
        int upToFailureReason = (upToCardPin * 31) + (this.failureReason == null ? 0 : this.failureReason.hashCode());
        // note is the last field, so it is added with no further multiplication.
        return (upToFailureReason * 31) + (this.note != null ? this.note.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Fields are listed in element order, not declaration order. The note value and the
        // closing parenthesis go to HashHelper.finish, whose return value is the result.
        StringBuilder builder = new StringBuilder("TransactionDetailDto(packageName=").append(this.packageName).append(", priceHalalas=").append(this.priceHalalas).append(", subscriberPhone=").append(this.subscriberPhone).append(", sender=").append(this.sender).append(", senderName=").append(this.senderName).append(", walletKind=").append(this.walletKind).append(", transactionNumber=").append(this.transactionNumber).append(", originChannel=").append(this.originChannel).append(", cardPin=").append(this.cardPin).append(", failureReason=").append(this.failureReason).append(", note=");
        return HashHelper.finish(builder, this.note, ")");
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the one shared $serializer instance.
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final TransactionDetailDto deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            // Every element is read through this CompositeDecoder, which must be closed with
            // endStructure after the loop.
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
            boolean reading = true;
            int seen = 0;
            // Locals start as null. A field missing from the input passes null here, and its
            // cleared bit also makes the constructor choose null.
            String packageName = null;
            Integer priceHalalas = null;
            String subscriberPhone = null;
            String sender = null;
            String senderName = null;
            String walletKind = null;
            String transactionNumber = null;
            String originChannel = null;
            String cardPin = null;
            String failureReason = null;
            String note = null;
            while (reading) {
                // -1 means no elements remain; any other value is an element index, in input
                // order.
                int index = compositeDecoder.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // The current value is passed as the previous value. A key met twice is
                        // assigned again and its bit set again, with no error.
                        packageName = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, packageName);
                        seen |= 1;
                        break;
                    case 1:
                        // Decoded with the nullable form of IntSerializer; every other element
                        // uses the string serializer.
                        priceHalalas = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, priceHalalas);
                        seen |= 2;
                        break;
                    case 2:
                        subscriberPhone = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, subscriberPhone);
                        seen |= 4;
                        break;
                    case 3:
                        sender = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, sender);
                        seen |= 8;
                        break;
                    case 4:
                        senderName = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, senderName);
                        seen |= 16;
                        break;
                    case 5:
                        walletKind = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, walletKind);
                        seen |= 32;
                        break;
                    case 6:
                        transactionNumber = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, transactionNumber);
                        seen |= 64;
                        break;
                    case 7:
                        originChannel = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, originChannel);
                        seen |= 128;
                        break;
                    case 8:
                        // card_pin is decoded the same way as the other strings.
                        cardPin = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, cardPin);
                        seen |= 256;
                        break;
                    case 9:
                        failureReason = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, failureReason);
                        seen |= 512;
                        break;
                    case 10:
                        note = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, StringSerializer.INSTANCE, note);
                        seen |= 1024;
                        break;
                    // Any index outside 0 to 10 is rejected with UnknownFieldException.
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            compositeDecoder.endStructure(descriptor);
            // Arguments follow element order, not field declaration order. Swapping two string
            // arguments would still compile but would put values in the wrong fields.
            return new TransactionDetailDto(seen, packageName, priceHalalas, subscriberPhone, sender, senderName, walletKind, transactionNumber, originChannel, cardPin, failureReason, note);
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // There are eleven serializers, one per element in index order, all wrapped as
            // nullable; only index 1 handles integers.
            return new KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so the array is empty.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            // The count 11 must equal the number of addElement calls. Each call's position is the
            // index used by the switch, the seen bits and serialize.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.TransactionDetailDto", INSTANCE, 11);
            // Every element is flagged optional with true, which is why the constructor has no
            // missing-field check.
            serialDescriptor.addElement("package_name", true);
            serialDescriptor.addElement("price_halalas", true);
            serialDescriptor.addElement("subscriber_phone", true);
            serialDescriptor.addElement("sender", true);
            serialDescriptor.addElement("sender_name", true);
            serialDescriptor.addElement("wallet_kind", true);
            serialDescriptor.addElement("transaction_number", true);
            serialDescriptor.addElement("origin_channel", true);
            serialDescriptor.addElement("card_pin", true);
            serialDescriptor.addElement("failure_reason", true);
            serialDescriptor.addElement("note", true);
            descriptor = serialDescriptor;
        }

        public final void serialize(Encoder encoder, TransactionDetailDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
            // Each of the eleven checks follows the same rule: the element is written when it is
            // non-null. When the format encodes defaults, it is written even if null, as an
            // explicit null.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.packageName != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, value.packageName);
            }
            // A priceHalalas of 0 is not null, so it is written even without default encoding.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.priceHalalas != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, value.priceHalalas);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.subscriberPhone != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, value.subscriberPhone);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.sender != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, value.sender);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.senderName != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, value.senderName);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.walletKind != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, value.walletKind);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.transactionNumber != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, value.transactionNumber);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.originChannel != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, value.originChannel);
            }
            // card_pin is subject to the same null-or-defaults rule as every other element.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || value.cardPin != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, value.cardPin);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || value.failureReason != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, value.failureReason);
            }
            // note, element 10, is the last element written.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) || value.note != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 10, StringSerializer.INSTANCE, value.note);
            }
            // Elements always go out in index order 0 to 10, whatever order they had when decoded.
            compositeEncoder.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridges the untyped KSerializer call to the typed overload; a value of another type
            // fails with ClassCastException.
            serialize(encoder, (TransactionDetailDto) value);
        }
    }
}
