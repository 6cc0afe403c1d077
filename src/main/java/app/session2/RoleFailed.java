package app.session2;

import util.TextFormats;

/**
 * The new role could not be stored; the stored role stays.
 */
public final class RoleFailed extends TextFormats {
    public final DeviceRole role;

    public RoleFailed(DeviceRole role) {
        this.role = role;
    }
}
