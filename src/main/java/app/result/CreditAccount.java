/*
 * Wraps the decoded CreditAccountDto as an ApiResult, so callers can match the reply by type.
 */
package app.result;

import com.pelmetia.tenant.customers.CreditAccountDto;

/**
 * A customer credit account after an update, SecondaryResponseMapper kind 4.
 */
public final class CreditAccount extends ApiResult {
    public final CreditAccountDto account;

    public CreditAccount(CreditAccountDto account) {
        this.account = account;
    }
}
