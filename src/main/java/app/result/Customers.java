/*
 * Wraps the decoded CustomersResponse, so a caller can tell this reply apart by type.
 */
package app.result;

import com.pelmetia.tenant.customers.CustomersResponse;

/**
 * The customer list, ResponseMapper kind 8.
 */
public final class Customers extends ApiResult {
    public final CustomersResponse response;

    public Customers(CustomersResponse response) {
        this.response = response;
    }
}
