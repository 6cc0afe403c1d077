/*
 * An immutable holder for a credit transfer's names and wallet label, attached to a
 * CreditLedgerItem. The constructor stores the values as given, without checking them.
 */
package customerdetails;

/**
 * The transfer details of a credit_transfer ledger entry. payerName and walletLabel are "" when
 * unknown; senderName may be null.
 */
public final class CreditTransferInfo {
    public final String payerName;
    public final String walletLabel;
    public final String senderName;

    public CreditTransferInfo(String payerName, String walletLabel, String senderName) {
        this.payerName = payerName;
        this.walletLabel = walletLabel;
        this.senderName = senderName;
    }
}
