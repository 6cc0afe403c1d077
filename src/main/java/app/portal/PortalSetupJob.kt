/*
 * Writes a portal snippet to the given Uri on the IO dispatcher, then turns off the activity's
 * loading state and shows either a success message naming the portal or a failure message.
 */
package app.portal

import android.net.Uri
import com.pelmetia.tenant.R
import com.pelmetia.tenant.channel.PortalSetupActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PortalSetupJob(
    private val activity: PortalSetupActivity,
    private val portalName: String,
    private val uri: Uri,
    private val snippet: String
) {
    suspend fun run(scope: CoroutineScope) {
        // The writer's Boolean result picks the message. The UI calls after this line run once
        // withContext has returned to the caller's context.
        val created = withContext(Dispatchers.IO) { PortalFileWriter(activity, uri, snippet, this).invoke() }
        activity.setLoading(false)
        val message =
            if (created) activity.getString(R.string.portal_create_success, portalName) else activity.getString(R.string.portal_create_failed)
        activity.showMessage(message)
    }
}
