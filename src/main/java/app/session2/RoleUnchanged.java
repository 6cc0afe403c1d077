package app.session2;

import util.CertificateCleaner;

/**
 * The role picked is the one stored; nothing was written.
 */
public final class RoleUnchanged extends CertificateCleaner {
    public final DeviceRole role;

    public RoleUnchanged(DeviceRole role) {
        this.role = role;
    }
}
