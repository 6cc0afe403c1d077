/*
 * Marks one notification read on the IO dispatcher. It then opens the session-expired login screen
 * if the result is NO_SESSION, or reloads the list for any other result, including failures.
 */
package app.notifications

import app.session.LoginIntents
import app.session2.Marker
import com.pelmetia.tenant.notifications.NotificationsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun openNotification(
    activity: NotificationsActivity,
    notification: NotificationItem,
) {
    val result = withContext(Dispatchers.IO) {
        markNotificationRead(activity, notification)
    }

    if (result == Marker.NO_SESSION) {
        activity.startActivity(LoginIntents.createSessionExpiredIntent(activity))
        activity.finish()
    } else {
        activity.loadNotifications()
    }
}
