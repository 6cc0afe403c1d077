/*
 * Both jobs run their blocking session calls in one IO block and touch views only after returning
 * to the caller's context. loadChannel stores the loaded ChannelResponse on the activity before
 * redrawing, and passes any failure to handleAuthState with false. linkTelegramBot does the link
 * and the reload in the same IO block, and passes a failed link to handleAuthState with true.
 */
package app.portal

import android.view.View
import app.session2.SuccessResult
import app.wallet.actions.ApiFetchTask
import com.pelmetia.tenant.R
import com.pelmetia.tenant.channel.TelegramChannelActivity
import com.pelmetia.tenant.core.ChannelResponse
import com.pelmetia.tenant.core.TelegramLinkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the channel (and, in the tour, the setup readiness) and shows it; a failure goes to the
 * status line. The screen opens busy, so the link button is enabled again here.
 */
internal suspend fun loadChannel(activity: TelegramChannelActivity) {
    val outcome = withContext(Dispatchers.IO) {
        activity.sessionManager.loadStateBlocking(ChannelLoader(activity))
    }
    activity.setLoading(false)
    if (outcome is SuccessResult<*>) {
        // A success whose payload is not a ChannelResponse stores null rather than throwing.
        activity.channelResponse = outcome.payload as? ChannelResponse
        TelegramChannelActivity.refreshChannelViews(activity)
        activity.hideStatus()
    } else {
        TelegramChannelActivity.handleAuthState(activity, outcome, false)
    }
}

/**
 * Links the bot whose token is in the token field: switches the channel to Telegram, then sends the
 * token (ApiFetchTask kind 2). Success reloads the channel and goes on through onConnectResult; a
 * failure fills the failure card.
 */
internal suspend fun linkTelegramBot(activity: TelegramChannelActivity) {
    val botToken = activity.tokenField.text.toString().trim()
    // A token made only of spaces is empty after trim and stops here, before any request or busy
    // state.
    if (botToken.isEmpty()) {
        activity.showError(activity.getString(R.string.channel_token_empty))
        return
    }
    activity.failureCard.visibility = View.GONE
    activity.setLoading(true)
    activity.showInfo(activity.getString(R.string.channel_connecting))
    // Set inside the IO block and read after it; withContext returns only when the block has
    // finished.
    var channel: ChannelResponse? = null
    val outcome = withContext(Dispatchers.IO) {
        val linked = activity.sessionManager.loadStateBlocking(ApiFetchTask(activity, 2, botToken))
        if (linked is SuccessResult<*>) {
            // Read again now that the bot is linked: the link status line, and in the tour the
            // readiness that picks the next step.
            val reloaded = activity.sessionManager.loadStateBlocking(ChannelLoader(activity))
            // A failed reload leaves channel null while the link still counts as done; the views
            // are then not redrawn.
            channel = (reloaded as? SuccessResult<*>)?.payload as? ChannelResponse
        }
        linked
    }
    activity.setLoading(false)
    if (outcome is SuccessResult<*>) {
        if (channel != null) {
            activity.channelResponse = channel
            TelegramChannelActivity.refreshChannelViews(activity)
        }
        val botUsername = (outcome.payload as? TelegramLinkResponse)?.botUsername
        // The message names the bot only when the link response carries a username.
        val message = if (botUsername != null) {
            activity.getString(R.string.channel_linked_with_bot, botUsername)
        } else {
            activity.getString(R.string.channel_linked)
        }
        TelegramChannelActivity.onConnectResult(activity, message)
    } else {
        TelegramChannelActivity.handleAuthState(activity, outcome, true)
    }
}
