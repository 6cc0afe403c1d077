package app.profile.name

import android.content.Intent
import app.session.KeystoreKeyException
import app.session2.NameProblem
import app.session2.OtherFailureEvent
import app.session2.Sentinel
import app.session2.SuccessResult
import app.session2.ValidName
import com.pelmetia.tenant.MainActivity
import com.pelmetia.tenant.R
import com.pelmetia.tenant.profile.NetworkNameActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Submits the chosen network name on the IO dispatcher, re-enables the Continue
 * button and, if the resulting name is stored, opens [MainActivity] in a fresh task.
 * An invalid session key clears the session and returns to the login.
 */
internal suspend fun NetworkNameActivity.continueWithName(name: String) {
    val result = try {
        withContext(Dispatchers.IO) { continueWithNetworkName(name) }
    } catch (e: KeystoreKeyException) {
        // Best-effort logout; a failure here is ignored.
        runCatching { sessionStore.clear() }
        returnToLogin()
        return
    }
    // Re-enabled before branching so every result leaves the button usable; the keystore path
    // returns earlier and skips this.
    isSubmitting = false
    continueButton.isEnabled = true
    when (result) {
        is SuccessResult<*> -> {
            // A non-String payload becomes empty, so the submitted name is used instead.
            val raw = result.payload as? String ?: ""
            val trimmed = raw.trim()
            // Falls back to the submitted name when the returned one is empty or too long.
            val check = when {
                trimmed.length == 0 -> NameProblem.Empty
                trimmed.codePointCount(0, trimmed.length) > 80 -> NameProblem.TooLong
                else -> ValidName(trimmed)
            }
            val resolvedName = (check as? ValidName)?.value ?: name
            if (!nameStore.save(resolvedName)) {
                showStatus(getString(R.string.nameNotAvailable), true)
                return
            }
            // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task, so Back cannot
            // return to this screen.
            startActivity(
                Intent(this, MainActivity::class.java)
                    .addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
            )
            finish()
        }
        // Sentinel.NO_SESSION leaves the screen, like the keystore failure, without showing a status.
        Sentinel.NO_SESSION -> returnToLogin()
        Sentinel.NETWORK_ERROR, Sentinel.GENERIC_ERROR,
        is OtherFailureEvent -> showStatus(getString(R.string.network_name_save_failed), true)
    }
}

/** IO-dispatcher body invoked from [continueWithName]. */
private suspend fun NetworkNameActivity.continueWithNetworkName(
    name: String
) = submitNetworkNameRequest(name)
