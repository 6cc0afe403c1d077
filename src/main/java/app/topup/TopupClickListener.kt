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

/**
 * Handles every tap on the top-up screen; mode picks the action, and any mode outside 0 to 4
 * scrolls the package list.
 */
class TopupClickListener(
    private val activity: TopupActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val a = activity
        when (mode) {
            0 -> run {
                val acct = a.transferNumber.text?.toString() ?: ""
                if (acct.isBlank()) {
                    a.showStatusMessage(a.getString(R.string.topup_transfer_no_number))
                    return
                }
                // Any clipboard exception becomes a failure message instead of crashing the tap
                // handler.
                val ok = try {
                    val cm = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cm.setPrimaryClip(ClipData.newPlainText(a.getString(R.string.topup_transfer_clip_label), acct))
                    true
                } catch (_: Exception) {
                    false
                }
                val msgRes = if (ok) R.string.topup_transfer_copied else R.string.topup_transfer_copy_failed
                val msg = a.getString(msgRes)
                if (ok) {
                    ViewUtils.show(a.transferStatus)
                    ViewUtils.setText(a.transferStatus, msg, false)
                } else {
                    TopupActivity.showStatusText(a.transferStatus, msg)
                }
                return
            }
            1 -> {
                a.clearSelection()
            }
            2 -> {
                // With no package selected, this tap does nothing.
                val packageId = a.selectedPackageId
                if (packageId != null) {
                    val statusMsg = a.getString(R.string.topup_transfer_processing)
                    ViewUtils.show(a.transferStatus)
                    ViewUtils.setText(a.transferStatus, statusMsg, false)
                    a.setTransferButtonsEnabled(true)
                    // Runs in the activity's lifecycle scope, so the lookup is dropped if the
                    // activity is destroyed; the query runs on IO and the result is handled back
                    // on the main thread.
                    a.lifecycleScope.launch {
                        val lookupState = withContext(Dispatchers.IO) {
                            TopupActivity.queryTransfer(a, packageId)
                        }
                        a.setTransferButtonsEnabled(false)
                        when (lookupState) {
                            is SuccessResult<*> -> {
                                val topupId = lookupState.payload
                                if (topupId != null) {
                                    // Only a non-blank String counts as a topup id; anything else
                                    // falls through to the session error.
                                    val s = topupId as? String
                                    if (s != null && !s.isBlank()) {
                                        // resolved topup id
                                        a.attemptId = s
                                        // elapsedRealtime is monotonic, so wall-clock changes
                                        // don't distort the wait timer.
                                        a.waitStartedAt = SystemClock.elapsedRealtime()
                                        a.showWaiting()
                                        a.resumePolling()
                                        // Leaves only the coroutine, skipping the session error
                                        // below.
                                        return@launch
                                    }
                                }
                                a.showStatusMessage(a.getString(R.string.topup_session_error))
                            }
                            Sentinel.NO_SESSION -> a.goToLogin()
                            Sentinel.GENERIC_ERROR -> a.showStatusMessage(a.getString(R.string.error_topup_not_supported))
                            Sentinel.NETWORK_ERROR -> a.showStatusMessage(a.getString(R.string.topup_session_error))
                            is OtherFailureEvent -> {
                                val errCode = lookupState.code
                                // Known codes send the user to log in again; other codes are shown
                                // as a message.
                                if (KnownErrorCodes.CODES.contains(errCode)) {
                                    a.goToLogin()
                                } else {
                                    a.showStatusMessage(ErrorMessages.errorMessage(errCode, null, null))
                                }
                            }
                        }
                    }
                    return
                }
            }
            3 -> {
                a.startPolling(true)
            }
            4 -> {
                a.clearSelection()
                a.loadCatalog()
            }
            else -> {
                // An empty rect at 0,0 asks ancestors to scroll the container's top-left corner
                // into view.
                a.packagesContainer.requestRectangleOnScreen(Rect(0, 0, 0, 0))
            }
        }
    }
}
