package app.reports.ui

import android.content.ActivityNotFoundException
import util.CertificateCleaner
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

internal suspend fun ReportsActivity.shareReport(token: ReportPeriod) {
    val result = withContext(Dispatchers.IO) { ExportReportsCoroutine(this@shareReport, token, null).asBlock<Any?>()(this) }
    setBusy(false)
    when (result) {
        is SessionSuccess -> {
            val reportName = result.payload as? String ?: return showError(getString(R.string.reports_error_tap_to_retry))
            // Name and path are stored on the activity so they outlive this call.
            pendingReportName = reportName
            // Locale.ROOT keeps the date digits and pattern independent of the device locale.
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())
            val filePath = CertificateCleaner.buildPath(date, token)
            pendingFilePath = filePath
            showStatus(getString(R.string.reports_exporting))
            try {
                updatePlanAction.launch(filePath)
            } catch (ignored: ActivityNotFoundException) {
                pendingReportName = null
                pendingFilePath = null
                showError(getString(R.string.reports_share_no_app))
            }
        }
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
fun ReportsActivity.launchShareReport(token: ReportPeriod): Job = lifecycleScope.launch { shareReport(token) }
