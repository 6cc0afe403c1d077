package app.session2;

import util.TextFormats;

/**
 * The role picked is the one stored; nothing was written.
 */
public final class RoleUnchanged extends TextFormats {
    public final DeviceRole role;

    public RoleUnchanged(DeviceRole role) {
        this.role = role;
    }
}
