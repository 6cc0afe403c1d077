/*
 * The two sides of a balance, split at zero.
 */
package customerdetails;

/**
 * Which way a credit balance points: CREDIT for zero or more (the customer has credit), DEBIT for
 * a debt.
 */
public enum BalanceSide {
    CREDIT,
    DEBIT
}
