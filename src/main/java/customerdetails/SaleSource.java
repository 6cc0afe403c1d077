/*
 * Purchase origins; showPurchases reads them by ordinal, so a new constant must go after FALLBACK.
 */
package customerdetails;

/**
 * Where a purchase was made. CustomerDetailsActivity.showPurchases picks the label by ordinal, so
 * the constants keep this order.
 */
public enum SaleSource {
    BOT,
    PORTAL,
    MANUAL,
    FALLBACK
}
