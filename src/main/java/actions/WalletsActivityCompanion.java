package actions;

/**
 * WalletsActivity's companion; it has no members.
 */
public final class WalletsActivityCompanion {
}
