/*
 * Outcome value that only carries a DeviceRole, set once in the constructor and never changed
 * afterwards.
 */
package app.session2;

import util.Outcome;

/**
 * The new role could not be stored; the stored role stays.
 */
public final class RoleFailed extends Outcome {
    public final DeviceRole role;

    public RoleFailed(DeviceRole role) {
        this.role = role;
    }
}
