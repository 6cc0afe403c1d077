package util;

/**
 * The base class of small result families: the tour results TourReady / TourTargetMissing / TourDone,
 * and the role-choice outcomes RoleUnchanged / RoleFailed / RoleChanged. It has no state of its own.
 */
public abstract class Outcome {

    protected Outcome() {
    }
}
