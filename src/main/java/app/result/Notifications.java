/*
 * Carries a decoded NotificationsResponse as an ApiResult; its one final field is set at
 * construction.
 */
package app.result;

import com.pelmetia.tenant.notifications.NotificationsResponse;

/**
 * The notification list, ResponseMapper kind 12.
 */
public final class Notifications extends ApiResult {
    public final NotificationsResponse response;

    public Notifications(NotificationsResponse response) {
        this.response = response;
    }
}
