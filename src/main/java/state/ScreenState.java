/*
 * Abstract base for loader results; its constructor ignores the tag.
 */
package state;

/**
 * What a Loader gives back for the stored session token. The int is a class tag that nothing reads.
 */
public abstract class ScreenState {
    public ScreenState(int tag) {
    }
}
