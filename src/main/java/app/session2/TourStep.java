/*
 * Setup tour steps in a fixed order. TourStepChecker walks steps to find the first unfinished one,
 * so the declaration order decides which step the tour shows next.
 */
package app.session2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The steps of the setup tour, in tour order: a package, its cards, a wallet, a sales channel.
 * The readiness response has one flag per step (TourStepChecker).
 */
public enum TourStep {
    PLAN,
    CARDS,
    WALLET,
    CHANNEL;

    public static final Companion Companion = new Companion();

    /** Every step in tour order (declaration order). */
    public static final List<TourStep> steps = Collections.unmodifiableList(Arrays.asList(values()));

    /** The companion object; it holds nothing of its own. */
    public static final class Companion {
        private Companion() {
        }
    }
}
