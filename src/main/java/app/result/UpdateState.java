package app.result;

/**
 * The states of an app update.
 */
public abstract class UpdateState {
}
