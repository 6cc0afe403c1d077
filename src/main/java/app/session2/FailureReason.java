/*
 * The four reasons a FailedState can carry, compared by identity.
 */
package app.session2;

public enum FailureReason {
    NO_PATTERN, NO_TRANSACTION_NUMBER, NO_AMOUNT, BAD_AMOUNT
}
