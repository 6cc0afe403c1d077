/*
 * Carries one decoded CustomerPurchasesResponse as an ApiResult, set once in the constructor and
 * read from its final field.
 */
package app.result;

import com.pelmetia.tenant.customers.CustomerPurchasesResponse;

/**
 * A customer purchase history, ResponseMapper kind 16.
 */
public final class CustomerPurchases extends ApiResult {
    public final CustomerPurchasesResponse response;

    public CustomerPurchases(CustomerPurchasesResponse response) {
        this.response = response;
    }
}
