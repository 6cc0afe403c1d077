/*
 * Exports a period's report on Dispatchers.IO and, on success, stores the text and a dated file
 * name on the activity, then opens the save launcher with that name. pendingReport and
 * pendingFileName are the state that must stay set until the launcher's result is handled. They
 * are cleared if the launcher cannot start. An expired session redirects to login and ends the
 * activity. The other failure markers each map to their own error message.
 */
package app.reports.ui

import android.content.ActivityNotFoundException
import util.TextFormats
import app.session.LoginIntents
import app.session2.Marker
import app.session2.OtherFailure
import app.session2.ReportPeriod
import app.session2.SessionSuccess
import app.util.asBlock
import com.pelmetia.tenant.R
import com.pelmetia.tenant.reports.ReportsActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal suspend fun ReportsActivity.shareReport(period: ReportPeriod) {
    // The result is typed Any? so the when below can match SessionSuccess, the Marker values and
    // OtherFailure.
    val result = withContext(Dispatchers.IO) { ExportReportsCoroutine(this@shareReport, period, null).asBlock<Any?>()(this) }
    setBusy(false)
    when (result) {
        is SessionSuccess -> {
            // A success whose payload is not a String counts as a failure: the error is shown and
            // the function returns.
            val report = result.payload as? String ?: return showError(getString(R.string.reports_error_tap_to_retry))
            // The report and its file name are stored on the activity so they outlive this call.
            pendingReport = report
            // Locale.ROOT keeps the digits ASCII whatever the device locale, giving a four-digit
            // year, two-digit month and two-digit day joined by hyphens.
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())
            val fileName = TextFormats.buildPath(date, period)
            pendingFileName = fileName
            // This status stays visible while the save flow is open.
            showStatus(getString(R.string.reports_exporting))
            try {
                // If no activity can handle the launch, the pending values are cleared so no stale
                // report is kept, and the user is told no app is available.
                saveReportLauncher.launch(fileName)
            } catch (ignored: ActivityNotFoundException) {
                pendingReport = null
                pendingFileName = null
                showError(getString(R.string.reports_share_no_app))
            }
        }
        // An expired session opens the login screen and finishes this activity, so Back does not
        // return to a screen without a session.
        Marker.NO_SESSION -> {
            startActivity(LoginIntents.createSessionExpiredIntent(this))
            finish()
        }
        Marker.NETWORK_ERROR -> showError(getString(R.string.error_offline))
        Marker.GENERIC_ERROR -> showError(getString(R.string.error_reports))
        is OtherFailure -> showError(getString(R.string.reports_error_tap_to_retry))
    }
}

/** Starts [shareReport] in the activity's lifecycle scope (ReportsActivity's export button). */
fun ReportsActivity.launchShareReport(period: ReportPeriod): Job = lifecycleScope.launch { shareReport(period) }
