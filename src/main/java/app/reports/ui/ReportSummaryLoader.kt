/*
 * Loads a period's report summary on Dispatchers.IO, then fills the sold and revenue metrics and
 * one inflated row per package, or maps each failure marker to an error. A result whose period no
 * longer equals currentPeriod is discarded. When loads overlap, only the one matching the latest
 * selection touches the UI. The caller therefore has to set currentPeriod to the requested period
 * before launching. Otherwise every result is dropped and busy stays on.
 */
package app.reports.ui

import android.view.View
import android.widget.TextView
import util.TextFormats
import app.session.LoginIntents
import app.session2.Marker
import app.session2.OtherFailure
import app.session2.ReportPeriod
import app.session2.SessionSuccess
import app.util.asBlock
import app.ui.ViewUtils
import com.pelmetia.tenant.R
import com.pelmetia.tenant.core.ReportPackageRow
import com.pelmetia.tenant.core.ReportSummary
import com.pelmetia.tenant.reports.ReportsActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun ReportsActivity.loadReportSummary(period: ReportPeriod) {
    val result = withContext(Dispatchers.IO) { LoadReportsCoroutine(this@loadReportSummary, period, null).asBlock<Any?>()(this) }
    // A newer request has replaced this one; drop the stale result.
    if (period != currentPeriod) return
    // Busy is cleared only after the staleness check, so a dropped result leaves busy on while the
    // newer load is still running.
    setBusy(false)

    when (result) {
        is SessionSuccess -> {
            // A payload that is not a ReportSummary shows the generic reports error instead of
            // partial data.
            val summary = result.payload as? ReportSummary ?: return showError(getString(R.string.error_reports))
            cardsSoldView.text = getString(R.string.reports_metric_cards_sold, summary.cardsSold)
            // Revenue is held in halalas and passed through TextFormats.formatAmount before it is
            // put into the string.
            revenueView.text = getString(R.string.reports_metric_revenue, TextFormats.formatAmount(summary.revenueHalalas))
            // Old rows are removed first, so reloading a period does not append duplicates.
            packageRows.removeAllViews()
            // An empty package list hides the header and shows emptyLive instead.
            if (summary.perPackage.isEmpty()) {
                packageHeader.visibility = View.GONE
                emptyLive.visibility = View.VISIBLE
            } else {
                packageHeader.visibility = View.VISIBLE
                emptyLive.visibility = View.GONE
                val inflater = layoutInflater
                (summary.perPackage as List<ReportPackageRow>).forEach { item ->
                    val row = inflater.inflate(R.layout.item_package_report, packageRows, false)
                    row.findViewById<TextView>(R.id.reportPackageNameText).text = item.name
                    row.findViewById<TextView>(R.id.reportPackageSoldText).text = getString(R.string.reports_metric_cards_sold, item.cardsSold)
                    row.findViewById<TextView>(R.id.reportPackageRevenueText).text = getString(R.string.reports_metric_revenue, TextFormats.formatAmount(item.revenueHalalas))
                    // Each row is inflated with packageRows as its parent only for layout params,
                    // not attached, so this addView attaches it exactly once.
                    packageRows.addView(row)
                }
            }
            ViewUtils.setLiveRegion(statusView, false)
            ViewUtils.show(statusView)
            statusView.text = ""
            // INVISIBLE rather than GONE keeps the icon's space, so the status line does not shift
            // when an icon is shown later.
            statusIcon.visibility = View.INVISIBLE
        }
        Marker.NO_SESSION -> {
            startActivity(LoginIntents.createSessionExpiredIntent(this))
            finish()
        }
        // Unlike shareReport, an OtherFailure here shows the permission error rather than the
        // retry hint.
        Marker.NETWORK_ERROR -> showError(getString(R.string.error_offline))
        Marker.GENERIC_ERROR -> showError(getString(R.string.error_reports))
        is OtherFailure -> showError(getString(R.string.reports_error_permission))
    }
}

/** Starts [loadReportSummary] in the activity's lifecycle scope (ReportsActivity's period buttons). */
fun ReportsActivity.launchReportSummary(period: ReportPeriod): Job = lifecycleScope.launch { loadReportSummary(period) }
