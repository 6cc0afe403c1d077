/*
 * Serves one notification request for the session layer. provide calls the activity's
 * networkClient with the token it is given and returns StateSuccess when the reply has the
 * expected type, otherwise a SessionStatus. Both kinds share the failure mapping: an ApiFailure
 * code goes through SessionStatusMapper, a network error gives NETWORK_ERROR, and anything else
 * gives GENERIC_ERROR.
 */
package app.notifications;

import com.pelmetia.tenant.network.ApiClient;
import com.pelmetia.tenant.notifications.MarkNotificationsReadRequest;
import com.pelmetia.tenant.notifications.NotificationsActivity;

import app.result.ApiFailure;
import app.result.ApiStatus;
import app.result.ApiResult;
import app.result.Notifications;
import app.result.NotificationsMarked;
import app.result.ResponseMapper;
import app.session2.SessionStatus;
import app.session2.SessionStatusMapper;
import app.session2.StateProvider;
import app.session2.StateResult;
import app.session2.StateSuccess;

/**
 * The notifications screen's own requests, as session keys for SessionManager.restoreSession:
 * LIST loads the list (payload NotificationsResponse), MARK_ALL_READ marks every notification
 * read (payload the NotificationsMarked result).
 */
public final class NotificationRequest implements StateProvider {
    public static final int LIST = 0;
    public static final int MARK_ALL_READ = 1;

    public final NotificationsActivity activity;
    public final int kind;

    public NotificationRequest(NotificationsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public StateResult provide(String sessionToken) {
        ApiClient api = activity.networkClient;
        ApiResult result;
        // Any kind other than LIST, not only MARK_ALL_READ, sends the mark-all-read request.
        if (kind == LIST) {
            result = ApiClient.request(api, "GET", "/tenant/notifications", "", sessionToken, null, new ResponseMapper(api, 12), 112);
            if (result instanceof Notifications) {
                return new StateSuccess(((Notifications) result).response);
            }
        } else {
            // mask 2: read_all is sent as true and ids is left out
            result = api.markNotificationsRead(sessionToken, new MarkNotificationsReadRequest(2, null));
            if (result instanceof NotificationsMarked) {
                // The whole NotificationsMarked result becomes the payload.
                return new StateSuccess(result);
            }
        }
        if (result instanceof ApiFailure) {
            return SessionStatusMapper.fromErrorCode(((ApiFailure) result).code);
        }
        if (result == ApiStatus.NETWORK_ERROR) {
            return SessionStatus.NETWORK_ERROR;
        }
        // Also reached when a request succeeded but its reply had an unexpected type.
        return SessionStatus.GENERIC_ERROR;
    }
}
