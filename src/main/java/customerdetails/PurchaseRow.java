/*
 * An immutable row model for the purchase list. It holds text already formatted for display, the
 * sale source as an enum, and a flag that tells the row to drop a label that only repeats the
 * amount.
 */
package customerdetails;

/**
 * One purchase as shown in the customer's purchase list.
 */
public final class PurchaseRow {
    public final String id;
    public final String label;
    public final String amountText;
    public final String walletLabel;
    public final SaleSource source;
    public final String timeLabel;
    /** Null when the purchase has no sender. */
    public final String senderName;
    /** True when the label only repeats the amount, so it is not shown. */
    public final boolean labelIsAmount;

    public PurchaseRow(String id, String label, String amountText, String walletLabel, SaleSource source,
                       String timeLabel, String senderName, boolean labelIsAmount) {
        this.id = id;
        this.label = label;
        this.amountText = amountText;
        this.walletLabel = walletLabel;
        this.source = source;
        this.timeLabel = timeLabel;
        this.senderName = senderName;
        this.labelIsAmount = labelIsAmount;
    }
}
