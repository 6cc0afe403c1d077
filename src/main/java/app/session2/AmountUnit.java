package app.session2;

/**
 * The unit in which a payment message states its amount.
 */
public enum AmountUnit { RIYAL, HALALA }
