/*
 * Outcome value holding one DeviceRole, fixed at construction and read through the public final
 * field.
 */
package app.session2;

import util.Outcome;

/**
 * The role picked is the one stored; nothing was written.
 */
public final class RoleUnchanged extends Outcome {
    public final DeviceRole role;

    public RoleUnchanged(DeviceRole role) {
        this.role = role;
    }
}
