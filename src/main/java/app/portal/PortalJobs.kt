package app.portal

import android.net.Uri
import app.session2.SuccessResult
import app.wallet.actions.ApiFetchTask
import com.pelmetia.tenant.R
import com.pelmetia.tenant.channel.PortalSetupActivity
import com.pelmetia.tenant.core.PortalSetupResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import model.ChannelPatch

/** Makes the web portal the sales channel (ApiFetchTask kind 1: PUT /tenant/channel). */
internal suspend fun enablePortal(activity: PortalSetupActivity) {
    activity.setLoading(true)
    activity.showMessage(activity.getString(R.string.portal_enabling))
    val outcome = withContext(Dispatchers.IO) {
        activity.sessionManager.loadStateBlocking(
            ApiFetchTask(activity, 1, ChannelPatch(PortalSetupActivity.LOGIN_MODE))
        )
    }
    activity.setLoading(false)
    if (outcome is SuccessResult<*>) {
        activity.showMessage(activity.getString(R.string.portal_enabled))
    } else {
        activity.showFailure(outcome)
    }
}

/** Loads the portal setup and writes its widget snippet to [uri] (PortalSetupJob). */
internal suspend fun savePortalFile(activity: PortalSetupActivity, uri: Uri) {
    activity.setLoading(true)
    val outcome = withContext(Dispatchers.IO) {
        activity.sessionManager.loadStateBlocking(PortalSetupLoader(activity.apiClient))
    }
    val setup = (outcome as? SuccessResult<*>)?.payload as? PortalSetupResponse
    if (setup == null) {
        activity.setLoading(false)
        activity.showFailure(outcome)
        return
    }
    coroutineScope {
        PortalSetupJob(activity, PortalSetupActivity.FILE_NAME, uri, setup.widgetSnippet).run(this)
    }
}
