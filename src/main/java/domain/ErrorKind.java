/*
 * Reasons a wallet form is rejected; labelFor reads them by ordinal, so new constants go after
 * NO_CHANGE.
 */
package domain;

/**
 * Why the wallet form was not sent. WalletsActivity.labelFor picks the message by ordinal, so the
 * order is fixed: kind, account kind, account number, display name, nothing changed.
 */
public enum ErrorKind {
    KIND,
    ACCOUNT_KIND,
    POS_NUMBER,
    DISPLAY_NAME,
    NO_CHANGE
}
