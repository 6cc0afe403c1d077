/*
 * Gives each role an enabled flag, and only CAPTURE_ONLY is false. Keep the constant order
 * unchanged.
 */
package app.session2;

/**
 * The device role as the role outcomes carry it; same order as roles.RoleRecord. A capture-only
 * device is not enabled for managing the network.
 */
public enum DeviceRole {
    CAPTURE_AND_MANAGE(true),
    CAPTURE_ONLY(false),
    MANAGE_ONLY(true);

    public final boolean enabled;

    DeviceRole(boolean enabled) {
        this.enabled = enabled;
    }
}
