/*
 * Wraps a CreditAccountResponse as an ApiResult; callers test for this type with instanceof, then
 * read response.
 */
package app.result;

import com.pelmetia.tenant.customers.CreditAccountResponse;

/**
 * A customer credit account with its ledger, ResponseMapper kind 20.
 */
public final class CreditAccounts extends ApiResult {
    public final CreditAccountResponse response;

    public CreditAccounts(CreditAccountResponse response) {
        this.response = response;
    }
}
