/*
 * Sales reports screen. Choosing a period marks the selected button, disables the controls and
 * starts the summary loader. Export starts the share task for the current period.
 * ReportPickerCallback is both the session manager's client and the result callback of the
 * create-document launcher, so the export that was fetched reaches the file the user picked. The
 * loaders report back through showError, showStatus and showMessage. An error whose text is the
 * tap-to-retry string turns the status line into a retry button for the export.
 */
package com.pelmetia.tenant.reports;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.network.ApiClient;
import com.pelmetia.tenant.ui.TopBarView;

import app.reports.ui.ReportPickerCallback;
import app.reports.ui.ReportShareTaskKt;
import app.reports.ui.ReportSummaryLoaderKt;
import app.session.HttpSessionFactory;
import app.session.SessionLogoutUseCase;
import app.session.SessionStore;
import app.session2.ReportPeriod;
import app.session2.SessionManager;
import app.ui.ViewUtils;
import kotlin.Unit;

/**
 * Sales reports: the summary of one period (today, this week, this month) with totals and one row
 * per package, and the export of that period as a CSV file saved where the user picks.
 */
public final class ReportsActivity extends AppCompatActivity {
    public final ApiClient apiClient = new ApiClient();
    public SessionStore sessionStore;
    public SessionManager sessionManager;
    /** The period shown; a summary that arrives for another period is dropped. */
    public ReportPeriod currentPeriod = ReportPeriod.TODAY;
    /** The exported report body waiting for the picked file. */
    public String pendingReport;
    /** The suggested file name of that report. */
    public String pendingFileName;
    /** Asks for the file to save the export in ("create document"); ReportPickerCallback writes it. */
    public ActivityResultLauncher<String> saveReportLauncher;
    /** Whether a tap on the status line exports again (after a failed export or save). */
    public boolean retryExport;

    public TopBarView topBar;
    public TextView statusView;
    public ImageView statusIcon;
    public TextView cardsSoldView;
    public TextView revenueView;
    public LinearLayout packageRows;
    public View packageHeader;
    public TextView emptyLive;
    public Button todayButton;
    public Button weekButton;
    public Button monthButton;
    public Button exportButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        sessionStore = new SessionStore(this);
        // A single callback object serves both the SessionManager and the save-file result.
        ReportPickerCallback callback = new ReportPickerCallback(this);
        SessionLogoutUseCase logoutUseCase = new SessionLogoutUseCase(HttpSessionFactory.createClient(apiClient), sessionStore);
        sessionManager = new SessionManager(sessionStore, callback, logoutUseCase);
        // Registered during onCreate, because AndroidX only allows result launchers to be
        // registered before the activity is started.
        saveReportLauncher = registerForActivityResult(new ActivityResultContracts.CreateDocument(), callback);

        topBar = findViewById(R.id.reports_top_bar);
        statusView = findViewById(R.id.reports_status);
        statusIcon = findViewById(R.id.reports_status_icon);
        cardsSoldView = findViewById(R.id.reports_cards_sold);
        revenueView = findViewById(R.id.reports_revenue);
        packageRows = findViewById(R.id.reports_package_rows);
        packageHeader = findViewById(R.id.reports_package_header);
        emptyLive = findViewById(R.id.reports_empty);
        todayButton = findViewById(R.id.reports_period_today);
        weekButton = findViewById(R.id.reports_period_week);
        monthButton = findViewById(R.id.reports_period_month);
        exportButton = findViewById(R.id.reports_export);

        // The empty-state text is not announced automatically.
        ViewUtils.setLiveRegion(emptyLive, false);
        topBar.setOnBack(() -> {
            finish();
            // TopBarView takes a Kotlin function, so the lambda has to return Unit.
            return Unit.INSTANCE;
        });
        todayButton.setOnClickListener(view -> selectPeriod(ReportPeriod.TODAY));
        weekButton.setOnClickListener(view -> selectPeriod(ReportPeriod.WEEK));
        monthButton.setOnClickListener(view -> selectPeriod(ReportPeriod.MONTH));
        exportButton.setOnClickListener(view -> exportReport());
        // A tap on the status line has an effect only while retryExport is set. After a neutral
        // status or a new export it does nothing.
        statusView.setOnClickListener(view -> {
            if (retryExport) {
                exportReport();
            }
        });
        // Loads the first summary, for TODAY, as soon as the views are wired.
        selectPeriod(currentPeriod);
    }

    /** Shows the summary of period (loadReportSummary). */
    public final void selectPeriod(ReportPeriod period) {
        // Stored before the loader starts, so a summary that arrives for the period chosen earlier
        // can be told apart and dropped.
        currentPeriod = period;
        todayButton.setSelected(period == ReportPeriod.TODAY);
        weekButton.setSelected(period == ReportPeriod.WEEK);
        monthButton.setSelected(period == ReportPeriod.MONTH);
        // Nothing here turns the controls back on; the loaders started below have to call
        // setBusy(false).
        setBusy(true);
        ReportSummaryLoaderKt.launchReportSummary(this, period);
    }

    /** Exports the period shown and asks where to save it (shareReport). */
    public final void exportReport() {
        // Cleared first, so a tap on the old error text does not start a second export while this
        // one runs.
        retryExport = false;
        setBusy(true);
        ReportShareTaskKt.launchShareReport(this, currentPeriod);
    }

    /** While a request runs, the period and export buttons are disabled. */
    public final void setBusy(boolean busy) {
        // All four controls follow one flag, so no period change can begin during an export and no
        // export during a load.
        boolean enabled = !busy;
        todayButton.setEnabled(enabled);
        weekButton.setEnabled(enabled);
        monthButton.setEnabled(enabled);
        exportButton.setEnabled(enabled);
    }

    /** The status line with an error: shown, announced and focused. */
    public final void showError(String message) {
        // Retry is turned on only for an exact match: the tap-to-retry string makes the line
        // tappable, while any other error text turns it off.
        retryExport = message.equals(getString(R.string.reports_error_tap_to_retry));
        ViewUtils.setStatus(statusView, message, true);
        statusIcon.setVisibility(View.VISIBLE);
        // The close mark in the error color sets the error line apart from a neutral status, which
        // hides the icon.
        statusIcon.setImageResource(R.drawable.ic_mark_close);
        statusIcon.setColorFilter(ContextCompat.getColor(this, R.color.status_error_text));
        ViewUtils.announce(statusView, message);
        ViewUtils.requestAccessibilityFocus(statusView);
    }

    /** The status line with a neutral message. */
    public final void showStatus(String message) {
        // A neutral status always ends any offer to retry.
        retryExport = false;
        ViewUtils.setStatus(statusView, message, false);
        // INVISIBLE rather than GONE, so the icon keeps its space and the line does not move.
        statusIcon.setVisibility(View.INVISIBLE);
    }

    /** A transient message over the screen. */
    public final void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
