/*
 * Bundles a set of compiled regexes (txn, amount, payee, sender, balance, name) with the wallet
 * kind, pattern source, matcher string, amount unit and priority they belong to. It is an
 * immutable value with field-by-field equality, hashing and a readable toString, and nothing here
 * runs the regexes.
 */
package app.session2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import util.HashHelper;

public final class CompiledPattern {
    public final WalletKind walletKind;
    public final PatternSource source;
    public final String matcher;
    public final Regex txn;
    public final Regex amount;
    public final AmountUnit amountUnit;
    public final Regex payee;
    public final Regex sender;
    public final Regex balance;
    public final Regex name;
    public final int priority;
    /**
     * txn, payee, sender, balance and name may be null. walletKind, source, amount and amountUnit
     * must be non-null, because hashCode calls hashCode on them directly.
     */
    public CompiledPattern(WalletKind walletKind, PatternSource source, String matcher, Regex txn, Regex amount, AmountUnit amountUnit, Regex payee, Regex sender, Regex balance, Regex name, int priority) { this.walletKind = walletKind; this.source = source; this.matcher = matcher; this.txn = txn; this.amount = amount; this.amountUnit = amountUnit; this.payee = payee; this.sender = sender; this.balance = balance; this.name = name; this.priority = priority; }
    /**
     * Compares all eleven fields: the enums by identity, matcher and the Regex fields through
     * null-safe Intrinsics.areEqual, and priority numerically.
     */
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CompiledPattern)) return false;
        CompiledPattern that = (CompiledPattern) other;
        if (walletKind != that.walletKind) return false;
        if (source != that.source) return false;
        if (!Intrinsics.areEqual(matcher, that.matcher)) return false;
        if (!Intrinsics.areEqual(txn, that.txn)) return false;
        if (!Intrinsics.areEqual(amount, that.amount)) return false;
        if (amountUnit != that.amountUnit) return false;
        if (!Intrinsics.areEqual(payee, that.payee)) return false;
        if (!Intrinsics.areEqual(sender, that.sender)) return false;
        if (!Intrinsics.areEqual(balance, that.balance)) return false;
        if (!Intrinsics.areEqual(name, that.name)) return false;
        return priority == that.priority;
    }
    /**
     * Multiplies by 31 between fields, in declaration order, and each absent nullable Regex adds
     * 0. matcher is folded in through HashHelper.mixString, and priority is added last with no
     * final multiply.
     */
    @Override public int hashCode() {
        int result = walletKind.hashCode() * 31;
        result = HashHelper.mixString((source.hashCode() + result) * 31, 31, matcher);
        result = (result + (txn == null ? 0 : txn.hashCode())) * 31;
        result = (amount.hashCode() + result) * 31;
        result = (amountUnit.hashCode() + result) * 31;
        result = (result + (payee == null ? 0 : payee.hashCode())) * 31;
        result = (result + (sender == null ? 0 : sender.hashCode())) * 31;
        result = (result + (balance == null ? 0 : balance.hashCode())) * 31;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        return Integer.hashCode(priority) + result;
    }
    @Override public String toString() {
        return "CompiledPattern(walletKind=" + walletKind + ", source=" + source + ", matcher=" + matcher + ", txn=" + txn + ", amount=" + amount
                + ", amountUnit=" + amountUnit + ", payee=" + payee + ", sender=" + sender + ", balance=" + balance + ", name=" + name
                + ", priority=" + priority + ")";
    }
}
