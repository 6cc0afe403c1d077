/*
 * Three-way stock classification, declared from emptiest to fullest, so ordinal order follows the
 * amount of stock.
 */
package app.session2;

/**
 * Stock level of a card category: no unused cards, few left, or enough.
 */
public enum StockLevel {
    DEPLETED,
    LOW,
    NORMAL;
}
