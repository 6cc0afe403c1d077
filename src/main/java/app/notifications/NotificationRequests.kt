package app.notifications

import app.session2.AuthResult
import app.wallet.actions.ApiFetchTask
import com.pelmetia.tenant.notifications.NotificationsActivity

// The notification requests, run through the screen's SessionManager (blocking: call them off the
// main thread). Each gives SessionSuccess, a Marker or OtherFailure.

/** GET /tenant/notifications; the payload is a NotificationsResponse. */
internal fun fetchNotificationList(activity: NotificationsActivity): AuthResult =
    activity.sessionManager.restoreSession(NotificationRequest(activity, NotificationRequest.LIST))

/** Marks every notification read (POST /tenant/notifications/read, read_all). */
internal fun markAllNotificationsRead(activity: NotificationsActivity): AuthResult =
    activity.sessionManager.restoreSession(NotificationRequest(activity, NotificationRequest.MARK_ALL_READ))

/** Marks one notification read (ApiFetchTask kind 5). */
internal fun markNotificationRead(activity: NotificationsActivity, notification: NotificationItem): AuthResult =
    activity.sessionManager.restoreSession(ApiFetchTask(activity, 5, notification))
