package topup;

/**
 * The companion object of TopupActivity. It has no members.
 */
public final class TopupActivityCompanion {
}
