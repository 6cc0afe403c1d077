/*
 * Carries the stored role and the surface flag as one Outcome, both fixed at construction, for the
 * caller to act on.
 */
package app.session2;

import util.Outcome;

/**
 * The new role is stored; surfaceChanged tells whether the navigation appears or disappears with it.
 */
public final class RoleChanged extends Outcome {
    public final DeviceRole role;
    public final boolean surfaceChanged;

    public RoleChanged(DeviceRole role, boolean surfaceChanged) {
        this.role = role;
        this.surfaceChanged = surfaceChanged;
    }
}
