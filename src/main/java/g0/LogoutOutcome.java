/*
 * Abstract root of the logout results; the constructor discards its tag.
 */
package g0;

/**
 * Base of the logout outcomes (LogoutState). The int is a class tag that nothing reads.
 */
public abstract class LogoutOutcome {
    public LogoutOutcome(int tag) {
    }
}
