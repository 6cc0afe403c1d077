/*
 * An immutable row model for the ledger list. Every value is display text except the entry type
 * and the optional transfer details, so the list only has to bind them.
 */
package customerdetails;

/**
 * One credit ledger entry as shown in the ledger list. The ceiling texts are both set or both
 * null; transfer is set only for credit transfers.
 */
public final class CreditLedgerItem {
    public final String id;
    public final LedgerEntryType type;
    public final String amountText;
    public final String ceilingBeforeText;
    public final String ceilingAfterText;
    public final CreditTransferInfo transfer;
    public final String timeLabel;

    public CreditLedgerItem(String id, LedgerEntryType type, String amountText, String ceilingBeforeText,
                            String ceilingAfterText, CreditTransferInfo transfer, String timeLabel) {
        this.id = id;
        this.type = type;
        this.amountText = amountText;
        this.ceilingBeforeText = ceilingBeforeText;
        this.ceilingAfterText = ceilingAfterText;
        this.transfer = transfer;
        this.timeLabel = timeLabel;
    }
}
