/*
 * Runs the mark-all-read request inside the IO dispatcher. Only after returning to the caller's
 * context does it clear the busy state and pick what happens next. Every status other than
 * NO_SESSION, failures included, reloads the list.
 */
package app.notifications

import app.session.LoginIntents
import app.session2.Marker
import com.pelmetia.tenant.notifications.NotificationsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Marks every notification read on the IO dispatcher, then reloads the list (or, when the session
 * has ended, opens the login).
 */
internal suspend fun markAllRead(activity: NotificationsActivity) {
    val status = withContext(Dispatchers.IO) {
        markAllNotificationsRead(activity)
    }

    // Cleared before branching so the busy state ends on both outcomes.
    activity.setBusy(false)

    // An expired session sends the user to login and closes this screen.
    if (status == Marker.NO_SESSION) {
        activity.startActivity(LoginIntents.createSessionExpiredIntent(activity))
        activity.finish()
    } else {
        activity.loadNotifications()
    }
}
