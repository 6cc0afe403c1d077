/*
 * The five kinds a ledger entry can have in the list.
 */
package customerdetails;

/**
 * The kind of a credit ledger entry. CustomerDetailsActivity.ledgerTypeLabel picks the label by
 * ordinal, so the constants keep this order.
 */
public enum LedgerEntryType {
    DEBIT_SALE,
    CREDIT_TRANSFER,
    CEILING_RAISE,
    CEILING_LOWER,
    FALLBACK
}
