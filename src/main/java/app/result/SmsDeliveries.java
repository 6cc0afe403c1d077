/*
 * Wraps the nested CaptureContract.SmsDeliveriesResponse as an ApiResult; callers match it by
 * type, then read deliveries.
 */
package app.result;

import com.pelmetia.tenant.core.CaptureContract;

/**
 * Pending message deliveries, SecondaryResponseMapper kind 7.
 */
public final class SmsDeliveries extends ApiResult {
    public final CaptureContract.SmsDeliveriesResponse deliveries;

    public SmsDeliveries(CaptureContract.SmsDeliveriesResponse deliveries) {
        this.deliveries = deliveries;
    }
}
