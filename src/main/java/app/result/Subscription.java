/*
 * Wraps the decoded SubscriptionResponse as an ApiResult; its one final field is set at
 * construction.
 */
package app.result;

import com.pelmetia.tenant.core.SubscriptionResponse;

/**
 * The subscription state, ResponseMapper kind 3.
 */
public final class Subscription extends ApiResult {
    public final SubscriptionResponse subscription;

    public Subscription(SubscriptionResponse subscription) {
        this.subscription = subscription;
    }
}
