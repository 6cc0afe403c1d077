package app.notifications

/** How a notification card is drawn (icon, colour, description), from the notification's kind. */
enum class NotificationType { TOPUP_PENDING, SALE_SUCCEEDED, SUBSCRIPTION_RENEWED, FALLBACK }

/**
 * One notification as the list shows it. Fields are plain JVM fields because Java code
 * (ApiFetchTask kind 5) reads id directly.
 */
data class NotificationItem(
    @JvmField val id: String,
    @JvmField val type: NotificationType,
    @JvmField val title: String,
    @JvmField val body: String,
    @JvmField val timeAgo: String,
    @JvmField val unread: Boolean,
    @JvmField val subscriberPhone: String?,
    @JvmField val cardPin: String?,
)
