/*
 * Device roles are stored by constant name, so renaming a constant makes RoleStore read an
 * existing stored choice as null.
 */
package roles;

/**
 * The device's role, stored by name under "role". Only a capture-only device hides the navigation
 * (it does not manage the network).
 */
public enum RoleRecord {
    CAPTURE_AND_MANAGE(true),
    CAPTURE_ONLY(false),
    MANAGE_ONLY(true);

    public final boolean showsNavigation;

    RoleRecord(boolean showsNavigation) {
        this.showsNavigation = showsNavigation;
    }
}
