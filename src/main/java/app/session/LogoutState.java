/*
 * Three shared states returned by SessionLogoutUseCase.logout: one each for no stored session, a
 * successful server logout and a failed one.
 */
package app.session;

import g0.LogoutOutcome;

public final class LogoutState extends LogoutOutcome {
    public static final LogoutState failed;
    public static final LogoutState loggedOut;
    public static final LogoutState noSession;

    public LogoutState() {
        super(0);
    }

    static {
        loggedOut = new LogoutState();
        noSession = new LogoutState();
        failed = new LogoutState();
    }
}
