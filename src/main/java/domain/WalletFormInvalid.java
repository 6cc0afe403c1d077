/*
 * A failed wallet form as a value: equals and hashCode depend only on the ErrorKind, so two
 * failures with the same reason compare equal.
 */
package domain;

import common.ValidationBase;

/**
 * A wallet form that failed validation, with the first problem found.
 */
public final class WalletFormInvalid extends ValidationBase {
    public final ErrorKind code;

    public WalletFormInvalid(ErrorKind code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WalletFormInvalid)) return false;
        return code == ((WalletFormInvalid) other).code;
    }

    @Override
    public int hashCode() {
        // code must not be null, since hashCode calls it directly.
        return code.hashCode();
    }

    @Override
    public String toString() {
        return "Invalid(code=" + code + ")";
    }
}
