/*
 * Renews the notifications screen's session for SessionManager by passing the stored token to the
 * activity's networkClient.refreshSession. The outcome is reduced to either a new token with its
 * lifetime or LookupNotFound.
 */
package handlers;

import com.pelmetia.tenant.notifications.NotificationsActivity;

import app.result.ApiResult;
import app.result.Refreshed;
import app.session2.LookupFound;
import app.session2.LookupNotFound;
import app.session2.LookupResult;
import app.session2.SessionRefresher;

/**
 * The notifications screen's session renewal for SessionManager: POST /auth/session/refresh with
 * the stored token; anything but a new token means the session cannot be renewed. Mode 0 is the
 * only one in use.
 */
public final class NotificationsSessionRefresher implements SessionRefresher {
    public final NotificationsActivity activity;
    public final int mode;

    public NotificationsSessionRefresher(NotificationsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public LookupResult refresh(String sessionToken) {
        // Only a Refreshed reply is turned into LookupFound; a network failure and a server
        // refusal both return LookupNotFound.
        ApiResult result = activity.networkClient.refreshSession(sessionToken);
        if (result instanceof Refreshed) {
            return new LookupFound(((Refreshed) result).expiresIn, ((Refreshed) result).sessionToken);
        }
        return LookupNotFound.INSTANCE;
    }
}
