/*
 * SessionRefresher for the top-up screen. It renews through activity.apiClient.refreshSession and
 * turns a Refreshed reply into LookupFound with the lifetime and the new token.
 */
package app.topup;

import com.pelmetia.tenant.topup.TopupActivity;

import app.result.ApiResult;
import app.result.Refreshed;
import app.session2.LookupFound;
import app.session2.LookupNotFound;
import app.session2.LookupResult;
import app.session2.SessionRefresher;

/**
 * Renews the session for the top-up screen's SessionManager.
 */
public final class TokenProvider implements SessionRefresher {
    public final TopupActivity activity;

    public TokenProvider(TopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public LookupResult refresh(String sessionToken) {
        ApiResult result = activity.apiClient.refreshSession(sessionToken);
        // Every other ApiResult becomes LookupNotFound, so network and server failures are not
        // told apart here.
        if (result instanceof Refreshed) {
            Refreshed refreshed = (Refreshed) result;
            return new LookupFound(refreshed.expiresIn, refreshed.sessionToken);
        }
        return LookupNotFound.INSTANCE;
    }
}
