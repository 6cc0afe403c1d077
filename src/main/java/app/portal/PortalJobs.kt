/*
 * Runs two portal actions from the setup screen as suspend functions: turning the portal on, and
 * saving the portal's widget snippet to a file. In the tour, turning the portal on also moves to
 * the next setup step. Each action shows loading, runs its blocking call through the activity's
 * session manager on Dispatchers.IO, and resumes on the caller's context to update the screen. A
 * failed outcome goes unchanged to activity.showFailure.
 */
package app.portal

import android.net.Uri
import app.plan.TourDone
import app.plan.TourNavigator
import app.plan.TourReady
import app.plan.TourTargetMissing
import app.profile.name.NameStore
import app.security.SessionClient
import app.session2.SessionSuccess
import app.session2.SuccessResult
import app.session2.TourStep
import app.ui.ViewUtils
import app.wallet.actions.ApiFetchTask
import app.wallet.actions.WalletsResultAction
import com.pelmetia.tenant.R
import com.pelmetia.tenant.channel.PortalSetupActivity
import com.pelmetia.tenant.core.PortalSetupResponse
import com.pelmetia.tenant.core.SetupReadinessResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import model.PortalLoginMode

/** Makes the web portal the sales channel (ApiFetchTask kind 1: PUT /tenant/channel). */
internal suspend fun enablePortal(activity: PortalSetupActivity) {
    activity.setLoading(true)
    activity.showMessage(activity.getString(R.string.portal_enabling))
    // loadStateBlocking blocks, so it runs on IO; the UI calls before and after it stay on the
    // caller's dispatcher.
    val outcome = withContext(Dispatchers.IO) {
        activity.sessionManager.loadStateBlocking(
            ApiFetchTask(activity, 1, PortalLoginMode(PortalSetupActivity.LOGIN_MODE))
        )
    }
    // Loading is cleared before the branch, so neither a failure nor a tour jump leaves it on.
    activity.setLoading(false)
    if (outcome is SuccessResult<*>) {
        activity.showMessage(activity.getString(R.string.portal_enabled))
        // Outside the tour the enabled message is the last step; in the tour the screen moves on.
        if (activity.tourMode) {
            nextTourStep(activity)
        }
    } else {
        activity.showFailure(outcome)
    }
}

/**
 * In the tour, an enabled portal ends the channel step as a linked Telegram bot does
 * (TelegramChannelActivity.onConnectResult): with the setup readiness, the next step's screen
 * opens, or the skip or done message shows and the dashboard follows.
 */
private suspend fun nextTourStep(activity: PortalSetupActivity) {
    // Mode 4 makes SessionClient the setup-readiness request.
    val readiness = withContext(Dispatchers.IO) {
        activity.sessionManager.restoreSession(SessionClient(4, activity.apiClient))
    }
    // A failed fetch or an unexpected payload gives null, and the tour still goes on: null is
    // passed to TourNavigator as it is.
    val payload = (readiness as? SessionSuccess)?.payload as? SetupReadinessResponse
    // CHANNEL is the step just finished, so the search for a next step starts after it.
    when (val next = TourNavigator.nextTourStep(activity, payload, TourStep.CHANNEL)) {
        is TourReady -> {
            activity.startActivity(next.intent)
            activity.finish()
        }
        is TourTargetMissing -> {
            // Picks the name that the skip message shows for the missing step. For example, a
            // missing PLAN step names the payment target, and any step not listed uses the generic
            // message name.
            val target = when (next.step) {
                TourStep.PLAN -> R.string.tour_target_payment
                TourStep.CARDS -> R.string.tour_target_portal
                TourStep.WALLET -> R.string.tour_target_channel
                else -> R.string.tour_target_message
            }
            activity.showMessage(activity.getString(R.string.tour_skip_target_missing, activity.getString(target)))
            // Flag 0 hands the missing-target case to WalletsResultAction; TourDone below passes
            // 1.
            ViewUtils.post(activity, WalletsResultAction(next, activity, 0))
        }
        is TourDone -> {
            activity.showMessage(activity.getString(R.string.tour_skip_no_plan))
            ViewUtils.post(activity, WalletsResultAction(next, activity, 1))
        }
    }
}

/** Loads the portal setup and writes its widget snippet to [uri] (PortalSetupJob), named after the network. */
internal suspend fun savePortalFile(activity: PortalSetupActivity, uri: Uri) {
    activity.setLoading(true)
    val outcome = withContext(Dispatchers.IO) {
        activity.sessionManager.loadStateBlocking(PortalSetupLoader(activity.apiClient))
    }
    // Setup is null for a failed outcome and also for a success whose payload is not a
    // PortalSetupResponse; both take the failure path.
    val setup = (outcome as? SuccessResult<*>)?.payload as? PortalSetupResponse
    if (setup == null) {
        // Loading is cleared here only on failure; this function leaves it on when it goes on to
        // the write.
        activity.setLoading(false)
        activity.showFailure(outcome)
        return
    }
    coroutineScope {
        // coroutineScope suspends until every coroutine PortalSetupJob starts in the given scope
        // has finished. If no network name is stored, the job gets an empty string.
        PortalSetupJob(activity, NameStore(activity).read().orEmpty(), uri, setup.widgetSnippet).run(this)
    }
}
