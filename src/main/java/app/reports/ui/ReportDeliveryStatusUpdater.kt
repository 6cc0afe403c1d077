/*
 * Writes a report to a chosen Uri on Dispatchers.IO, then clears the busy state and shows either a
 * green success status naming the file or a retry error. launchDeliveryStatusUpdate runs this in
 * lifecycleScope, so the work is cancelled if the activity is destroyed.
 */
package app.reports.ui

import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import util.TextFormats
import app.ui.ViewUtils
import app.util.asBlock
import com.pelmetia.tenant.R
import com.pelmetia.tenant.reports.ReportsActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun ReportsActivity.updateDeliveryStatus(
    fileName: String?,
    uri: Uri,
    report: String?,
) {
    // Only the save's Boolean result leaves the IO context; all view changes below happen after
    // withContext returns, back on the caller's dispatcher.
    val success = withContext(Dispatchers.IO) {
        SaveReportFileCoroutine(this@updateDeliveryStatus, uri, report, null).asBlock<Boolean>()(this)
    }
    // Busy is cleared on both outcomes, before either status is shown.
    setBusy(false)
    if (success) {
        // A null fileName falls back to a path built from an empty date and currentPeriod.
        val message = getString(R.string.reports_share_success, fileName ?: TextFormats.buildPath("", currentPeriod))
        ViewUtils.setLiveRegion(statusView, false)
        ViewUtils.show(statusView)
        statusView.text = message
        // Icon, tint and text colour are set together so the whole status line reads as success.
        statusIcon.visibility = View.VISIBLE
        statusIcon.setImageResource(R.drawable.ic_status_success)
        statusIcon.setColorFilter(ContextCompat.getColor(this, R.color.status_success))
        statusView.setTextColor(ContextCompat.getColor(this, R.color.status_success_text))
    } else {
        // A false result carries no detail, so the user only gets a generic retry hint.
        showError(getString(R.string.reports_error_tap_to_retry))
    }
}

/** Starts [updateDeliveryStatus] in the activity's lifecycle scope (ReportPickerCallback). */
fun ReportsActivity.launchDeliveryStatusUpdate(fileName: String?, uri: Uri, report: String?): Job =
    lifecycleScope.launch { updateDeliveryStatus(fileName, uri, report) }
