package app.profile.name

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.dashboard.DeferredAction
import app.session.KeystoreKeyException
import app.session2.Marker
import app.session2.NameProblem
import app.session2.OtherFailure
import app.session2.SessionSuccess
import app.session2.ValidName
import app.ui.ViewUtils
import com.pelmetia.tenant.R
import com.pelmetia.tenant.profile.NetworkNameActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the network name the server has on the IO dispatcher; a valid one is stored and
 * shown as available. An invalid session key clears the session and returns to the login.
 */
internal suspend fun NetworkNameActivity.submitNetworkName() {
    val result = try {
        withContext(Dispatchers.IO) { readServerName() }
    } catch (e: KeystoreKeyException) {
        // Best-effort logout; a failure here is ignored.
        runCatching { sessionStore.clear() }
        returnToLogin()
        return
    }
    when (result) {
        is SessionSuccess -> {
            // A non-String or null payload becomes empty and takes the Empty path below.
            val raw = result.payload as? String ?: ""
            val trimmed = raw.trim()
            // Names are non-empty and at most 80 code points long.
            val check = when {
                trimmed.length == 0 -> NameProblem.Empty
                // codePointCount counts a surrogate pair once, so 80 emoji (160 UTF-16 chars)
                // still pass while 81 do not.
                trimmed.codePointCount(0, trimmed.length) > 80 -> NameProblem.TooLong
                else -> ValidName(trimmed)
            }
            val name = (check as? ValidName)?.value
            // An empty or too long name clears the status and hides the icon instead of reporting
            // an error.
            if (name == null) {
                statusView.text = ""
                statusIcon.visibility = View.INVISIBLE
                return
            }
            if (!nameStore.save(name)) {
                // Writes the trimmed name back so the field shows exactly what was checked.
                nameField.text = name
                showStatus(getString(R.string.nameNotAvailable), true)
                return
            }
            showStatus(getString(R.string.nameAvailable), false)
            ViewUtils.post(this, DeferredAction(12, this))
        }
        Marker.NO_SESSION -> {
            returnToLogin()
        }
        Marker.NETWORK_ERROR, Marker.GENERIC_ERROR,
        is OtherFailure -> {
            showStatus(getString(R.string.network_name_check_failed), true)
        }
    }
}

/** IO-dispatcher body invoked from [submitNetworkName]. */
private suspend fun NetworkNameActivity.readServerName() =
    fetchNetworkName()
