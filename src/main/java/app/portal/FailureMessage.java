/*
 * Holds the error and remedy ids of one failure card as final ints, fixed when it is constructed.
 */
package app.portal;

/**
 * The two texts of the Telegram failure card: what went wrong and what to do about it.
 */
public final class FailureMessage {
    public final int errorRes;
    public final int remedyRes;

    public FailureMessage(int errorRes, int remedyRes) {
        this.errorRes = errorRes;
        this.remedyRes = remedyRes;
    }
}
