package app.session2;

/**
 * What SessionManager.loadStateBlocking gives back: SuccessResult, a Sentinel or OtherFailureEvent.
 */
public abstract class CommandOutcome {
}
