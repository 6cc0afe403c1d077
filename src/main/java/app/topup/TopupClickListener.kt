/*
 * Runs one of several top-up screen actions on a click, chosen by the integer mode given at
 * construction: 0 copies the transfer number, 1 clears the selection, 2 starts a top-up attempt, 3
 * starts polling, 4 clears the selection and reloads the catalog, and any other value scrolls the
 * package list. All state it reads or changes lives on the TopupActivity passed in. In mode 2 the
 * outcome of the attempt leads to waiting and polling, a status message, or the login screen.
 */
package app.topup

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.session.ErrorMessages
import app.session2.OtherFailureEvent
import app.session2.KnownErrorCodes
import app.session2.Sentinel
import app.session2.SuccessResult
import app.ui.ViewUtils
import com.pelmetia.tenant.R
import com.pelmetia.tenant.topup.TopupActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TopupClickListener(
    private val activity: TopupActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            // run is inline, so the returns inside it leave onClick itself.
            0 -> run {
                val number = activity.transferNumber.text?.toString() ?: ""
                // A blank number stops here and is not copied to the clipboard.
                if (number.isBlank()) {
                    activity.showStatusMessage(activity.getString(R.string.topup_transfer_no_number))
                    return
                }
                // Any exception from the clipboard service turns into a failure message in the
                // transfer status view instead of escaping the click handler.
                val ok = try {
                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.topup_transfer_clip_label), number))
                    true
                } catch (_: Exception) {
                    false
                }
                val msgRes = if (ok) R.string.topup_transfer_copied else R.string.topup_transfer_copy_failed
                val msg = activity.getString(msgRes)
                if (ok) {
                    ViewUtils.show(activity.transferStatus)
                    ViewUtils.setStatus(activity.transferStatus, msg, false)
                } else {
                    TopupActivity.showStatusText(activity.transferStatus, msg)
                }
                return
            }
            1 -> {
                activity.clearSelection()
            }
            2 -> {
                val packageId = activity.selectedPackageId
                // With no selected package, mode 2 shows nothing and does nothing.
                if (packageId != null) {
                    val statusMsg = activity.getString(R.string.topup_transfer_processing)
                    ViewUtils.show(activity.transferStatus)
                    ViewUtils.setStatus(activity.transferStatus, statusMsg, false)
                    activity.setTransferButtonsEnabled(true)
                    // Runs in the activity's lifecycle scope, so the request is dropped if the
                    // activity is destroyed; the query runs on IO and the result is handled back
                    // on the main thread.
                    activity.lifecycleScope.launch {
                        val outcome = withContext(Dispatchers.IO) {
                            TopupActivity.createAttempt(activity, packageId)
                        }
                        // Runs on the main thread once the IO work returns, before any outcome
                        // branch.
                        activity.setTransferButtonsEnabled(false)
                        when (outcome) {
                            is SuccessResult<*> -> {
                                val topupId = outcome.payload
                                if (topupId != null) {
                                    val attemptId = topupId as? String
                                    // The payload must be a non-blank String. Any other type, or a
                                    // null or blank value, falls through to the session error
                                    // below.
                                    if (attemptId != null && !attemptId.isBlank()) {
                                        // resolved topup id
                                        activity.attemptId = attemptId
                                        // Records when waiting began, using elapsed time since
                                        // boot, which wall-clock changes do not affect.
                                        activity.waitStartedAt = SystemClock.elapsedRealtime()
                                        activity.showWaiting()
                                        activity.resumePolling()
                                        return@launch
                                    }
                                }
                                // Reached only when a successful result gave no usable attempt id.
                                activity.showStatusMessage(activity.getString(R.string.topup_session_error))
                            }
                            Sentinel.NO_SESSION -> activity.goToLogin()
                            Sentinel.GENERIC_ERROR -> activity.showStatusMessage(activity.getString(R.string.error_topup_not_supported))
                            Sentinel.NETWORK_ERROR -> activity.showStatusMessage(activity.getString(R.string.topup_session_error))
                            is OtherFailureEvent -> {
                                val errCode = outcome.code
                                // Codes in KnownErrorCodes.CODES send the user to login. Any other
                                // code is turned into a message by ErrorMessages.
                                if (KnownErrorCodes.CODES.contains(errCode)) {
                                    activity.goToLogin()
                                } else {
                                    activity.showStatusMessage(ErrorMessages.errorMessage(errCode, null, null))
                                }
                            }
                        }
                    }
                    return
                }
            }
            3 -> {
                activity.startPolling(true)
            }
            // Clears the selection before the catalog is reloaded.
            4 -> {
                activity.clearSelection()
                activity.loadCatalog()
            }
            else -> {
                // An empty rectangle at 0,0 asks the scrolling parents to bring the container's
                // top-left corner into view.
                activity.packagesContainer.requestRectangleOnScreen(Rect(0, 0, 0, 0))
            }
        }
    }
}
