/*
 * Fetches the notification list off the main thread, then rebuilds the activity's list from the
 * result. A successful payload is mapped to NotificationItem values, each with a type and an
 * Arabic relative time. The items are stored in activity.shownItems, and each one is inflated into
 * a card in activity.container. A lost session opens the session-expired login screen and finishes
 * the activity, while the error markers and other failures show an error message. The busy state
 * is cleared before any branch runs, so every outcome leaves the screen idle.
 */
package app.notifications

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dashboard.RowClickListener
import app.session.LoginIntents
import app.session2.Marker
import app.session2.OtherFailure
import app.session2.SessionSuccess
import com.pelmetia.tenant.R
import com.pelmetia.tenant.notifications.NotificationsActivity
import com.pelmetia.tenant.notifications.NotificationsResponse
import app.ui.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.Duration
import java.time.Instant

internal suspend fun loadNotificationList(activity: NotificationsActivity) {
    // Only the fetch runs on Dispatchers.IO. Everything after it touches views, so it runs back on
    // the coroutine's original context.
    val result = withContext(Dispatchers.IO) {
        fetchNotificationList(activity)
    }

    activity.setBusy(false)

    when (result) {
        is SessionSuccess -> {
            // A payload of any other type, or null, falls back to a default NotificationsResponse
            // instead of failing.
            val response = result.payload as? NotificationsResponse
                ?: NotificationsResponse()

            // Cards from a previous load are removed so that repeated loads do not stack
            // duplicates.
            activity.container.removeAllViews()

            activity.truncatedView.visibility = if (response.truncated)
                android.view.View.VISIBLE else android.view.View.GONE

            // One timestamp is taken for the whole list, so every relative time is measured
            // against the same moment.
            val now = Instant.now()

            // Unknown kind strings map to FALLBACK rather than failing.
            val items = response.notifications.map { dto ->
                val type = when (dto.kind) {
                    "topup_pending"    -> NotificationType.TOPUP_PENDING
                    "sale_succeeded"   -> NotificationType.SALE_SUCCEEDED
                    "subscription_renewed" -> NotificationType.SUBSCRIPTION_RENEWED
                    else               -> NotificationType.FALLBACK
                }
                // If Instant.parse rejects createdAt, or anything else here throws, the item gets
                // an empty time label instead of being dropped. A createdAt later than now gives
                // negative minutes and falls into the first branch.
                val timeAgo = try {
                    val created = Instant.parse(dto.createdAt)
                    // toMinutes truncates, so 59 seconds counts as 0 minutes.
                    val mins = Duration.between(created, now).toMinutes()
                    when {
                        mins < 1    -> "قبل قليل"
                        // For example, 2 minutes takes the dual form, 5 takes the 3 to 10 form,
                        // and 45 takes the form used above 10.
                        mins < 60   -> when {
                            mins == 1L -> "قبل دقيقة"
                            mins == 2L -> "قبل دقيقتين"
                            mins in 3..10 -> "قبل $mins دقائق"
                            else -> "قبل $mins دقيقة"
                        }
                        // 2880 minutes is 48 hours. For example, 150 minutes gives hours = 2 and
                        // the dual form. Anything older shows a day and month in the device time zone.
                        mins < 2880 -> {
                            // mins is at least 60 here, so hours runs from 1 to 47. Integer
                            // division truncates, so 119 minutes gives 1 hour.
                            val hours = mins / 60
                            when {
                                hours == 1L  -> "قبل ساعة"
                                hours == 2L  -> "قبل ساعتين"
                                hours in 3..10 -> "قبل $hours ساعات"
                                else -> "قبل $hours ساعة"
                            }
                        }
                        else -> java.time.format.DateTimeFormatter
                            .ofPattern("d MMMM", java.util.Locale.forLanguageTag("ar"))
                            .format(created.atZone(java.time.ZoneId.systemDefault()))
                    }
                } catch (_: Exception) { "" }
                // unread is true exactly when readAt is null.
                NotificationItem(
                    id              = dto.id,
                    type            = type,
                    title           = dto.title,
                    body            = dto.body,
                    timeAgo         = timeAgo,
                    unread          = dto.readAt == null,
                    subscriberPhone = dto.subscriberPhone,
                    cardPin         = dto.cardPin,
                )
            }

            // Set before the loop, which reads its cards back from shownItems.
            activity.shownItems = items

            if (items.isEmpty()) {
                activity.emptyView.visibility  = android.view.View.VISIBLE
                // With no items there is nothing to mark, so the button hides whatever unreadCount
                // says.
                activity.markAllReadButton.visibility = android.view.View.GONE
            } else {
                activity.emptyView.visibility  = android.view.View.GONE
                // The button follows the server's unreadCount, not a count of unread items in this
                // list.
                activity.markAllReadButton.visibility =
                    if (response.unreadCount > 0) android.view.View.VISIBLE
                    else android.view.View.GONE
                // The inflater is created once and reused for every card.
                val inflater = LayoutInflater.from(activity)
                for (item in activity.shownItems) {
                    val card = inflater.inflate(R.layout.item_notification, activity.container, false)
                    // The notification id is kept in the card's tag.
                    card.tag = item.id

                    val iconView = card.findViewById<ImageView>(R.id.notification_icon)
                    iconView.setImageResource(
                        when (item.type) {
                            NotificationType.TOPUP_PENDING   -> R.drawable.ic_topups_24
                            NotificationType.SALE_SUCCEEDED,
                            NotificationType.SUBSCRIPTION_RENEWED,
                            NotificationType.FALLBACK        -> R.drawable.ic_account_balance_wallet_24
                        }
                    )
                    // Only pending top-ups get the warning tint. Every other type, including
                    // FALLBACK, uses the success tint.
                    iconView.setColorFilter(
                        ContextCompat.getColor(activity,
                            if (item.type == NotificationType.TOPUP_PENDING)
                                R.color.status_warning
                            else R.color.status_success)
                    )
                    iconView.contentDescription = activity.getString(
                        when (item.type) {
                            NotificationType.TOPUP_PENDING        -> R.string.notif_type_topup_pending
                            NotificationType.SALE_SUCCEEDED       -> R.string.notif_type_sale_succeeded
                            NotificationType.SUBSCRIPTION_RENEWED -> R.string.notif_type_subscription_renewed
                            NotificationType.FALLBACK             -> R.string.notif_type_fallback
                        }
                    )

                    card.findViewById<TextView>(R.id.notification_title).text = item.title
                    card.findViewById<TextView>(R.id.notification_body).text  = item.body
                    card.findViewById<TextView>(R.id.notification_time).text  = item.timeAgo

                    // Metadata row — shown only if at least one field is non-null
                    val metaView = card.findViewById<TextView>(R.id.notification_metadata)
                    val hasPhone = item.subscriberPhone != null
                    val hasPin   = item.cardPin != null
                    if (!hasPhone && !hasPin) {
                        metaView.visibility = android.view.View.GONE
                    } else {
                        metaView.visibility = android.view.View.VISIBLE
                        val parts = mutableListOf<String>()
                        if (item.subscriberPhone != null)
                            parts += activity.getString(R.string.notif_meta_phone, item.subscriberPhone)
                        if (item.cardPin != null)
                            parts += activity.getString(R.string.notif_meta_pin, item.cardPin)
                        // With both fields present, the formatted phone and PIN strings are joined
                        // with a middle dot.
                        metaView.text = parts.joinToString(" · ")
                    }

                    card.findViewById<android.view.View>(R.id.notification_unread_dot)
                        .visibility = if (item.unread) android.view.View.VISIBLE else android.view.View.GONE

                    // The card's accessibility description reflects its read state, separately
                    // from the icon's type description.
                    card.contentDescription = activity.getString(
                        if (item.unread) R.string.notif_card_content_desc_unread
                        else R.string.notif_card_content_desc_read
                    )

                    // Only unread cards get a click handler. Read cards are made inert.
                    if (item.unread) {
                        card.isClickable = true
                        card.isFocusable = true
                        card.setOnClickListener(RowClickListener(activity, item, 7))
                    } else {
                        card.isClickable = false
                        card.isFocusable = false
                        card.setOnClickListener(null)
                        // setOnClickListener turns clickable back on, even for a null listener.
                        card.isClickable = false
                    }

                    activity.container.addView(card)
                }
            }
            // The loading text is cleared once the list is shown.
            activity.statusView.text = ""
            ViewUtils.show(activity.statusView)
        }
        Marker.NO_SESSION -> {
            // A missing session sends the user to the session-expired login screen and finishes
            // this activity, so back navigation does not return to it.
            activity.startActivity(LoginIntents.createSessionExpiredIntent(activity))
            activity.finish()
        }
        // Each failure shows a message, and GENERIC_ERROR and any OtherFailure share the generic
        // text.
        Marker.GENERIC_ERROR -> activity.showError(activity.getString(R.string.error_generic))
        Marker.NETWORK_ERROR -> activity.showError(activity.getString(R.string.error_network_unreachable))
        is OtherFailure -> activity.showError(activity.getString(R.string.error_generic))
    }
}
