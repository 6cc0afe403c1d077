/*
 * Wraps the ManualSaleResponse of a recorded sale as an ApiResult, matched by type.
 */
package app.result;

import com.pelmetia.tenant.customers.ManualSaleResponse;

/**
 * A recorded manual sale, ResponseMapper kind 27.
 */
public final class ManualSaleDone extends ApiResult {
    public final ManualSaleResponse response;

    public ManualSaleDone(ManualSaleResponse response) {
        this.response = response;
    }
}
