/*
 * Immutable row data for one stuck upload. Every field is set once in the constructor, and nothing
 * here computes or checks their values.
 */
package app.session2;

/**
 * One row of the stuck-uploads card: the wallet label, the amount in halalas, the attempts so far
 * and the reason code of the last failure.
 */
public final class StuckView {
    public final int amount;
    public final int attempts;
    public final String label;
    public final String syncId;
    public final String reason;

    public StuckView(int amount, int attempts, String label, String syncId, String reason) {
        this.amount = amount;
        this.attempts = attempts;
        this.label = label;
        this.syncId = syncId;
        this.reason = reason;
    }
}
