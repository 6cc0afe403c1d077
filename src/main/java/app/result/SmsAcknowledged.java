/*
 * Holds the acknowledgement flag as a plain boolean, fixed at construction.
 */
package app.result;

/**
 * Whether captured messages were acknowledged, SecondaryResponseMapper kind 0.
 */
public final class SmsAcknowledged extends ApiResult {
    public final boolean acknowledged;

    public SmsAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }
}
