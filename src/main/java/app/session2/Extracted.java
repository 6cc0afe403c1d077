/*
 * Immutable value carrying a pattern source, a wallet kind, a transaction number, the integer
 * amountHalalas, a payee phone, a sender, a balance and a sender name. Equality and hashing cover
 * all eight fields, so two values match only when every field agrees, including the nullable
 * strings.
 */
package app.session2;

import kotlin.jvm.internal.Intrinsics;
import util.HashHelper;

public final class Extracted {
    public final PatternSource source;
    public final WalletKind walletKind;
    public final String transactionNumber;
    public final int amountHalalas;
    public final String payeePhone;
    public final String sender;
    public final String balance;
    public final String senderName;
    /**
     * source and walletKind must be non-null because hashCode dereferences them. The five String
     * fields may be null and then hash as 0, while amountHalalas is a plain int and so is never
     * absent.
     */
    public Extracted(PatternSource source, WalletKind walletKind, String transactionNumber, int amountHalalas, String payeePhone, String sender, String balance, String senderName) { this.source = source; this.walletKind = walletKind; this.transactionNumber = transactionNumber; this.amountHalalas = amountHalalas; this.payeePhone = payeePhone; this.sender = sender; this.balance = balance; this.senderName = senderName; }
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Extracted)) return false;
        Extracted that = (Extracted) other;
        if (source != that.source) return false;
        if (walletKind != that.walletKind) return false;
        if (!Intrinsics.areEqual(transactionNumber, that.transactionNumber)) return false;
        if (amountHalalas != that.amountHalalas) return false;
        if (!Intrinsics.areEqual(payeePhone, that.payeePhone)) return false;
        if (!Intrinsics.areEqual(sender, that.sender)) return false;
        if (!Intrinsics.areEqual(balance, that.balance)) return false;
        return Intrinsics.areEqual(senderName, that.senderName);
    }
    /**
     * Uses the 31-multiplier chain in declaration order. amountHalalas is folded in via
     * HashHelper.mixInt, and senderName is added last with no trailing multiply, following the
     * same field order that equals checks.
     */
    @Override public int hashCode() {
        int result = source.hashCode() * 31;
        result = (walletKind.hashCode() + result) * 31;
        result = (result + (transactionNumber == null ? 0 : transactionNumber.hashCode())) * 31;
        result = HashHelper.mixInt(amountHalalas, result, 31);
        result = (result + (payeePhone == null ? 0 : payeePhone.hashCode())) * 31;
        result = (result + (sender == null ? 0 : sender.hashCode())) * 31;
        result = (result + (balance == null ? 0 : balance.hashCode())) * 31;
        return result + (senderName == null ? 0 : senderName.hashCode());
    }
    /**
     * Lists every field by name. The fields appended directly print a null value as the text null,
     * and senderName and the closing parenthesis are handed to HashHelper.finish.
     */
    @Override public String toString() {
        return HashHelper.finish(new StringBuilder("Extracted(source=").append(source).append(", walletKind=").append(walletKind)
                .append(", transactionNumber=").append(transactionNumber).append(", amountHalalas=").append(amountHalalas).append(", payeePhone=")
                .append(payeePhone).append(", sender=").append(sender).append(", balance=").append(balance).append(", senderName="), senderName,
                ")");
    }
}
