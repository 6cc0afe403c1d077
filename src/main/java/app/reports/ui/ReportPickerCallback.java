package app.reports.ui;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.reports.ReportsActivity;

import app.result.ApiResult;
import app.result.Refreshed;

import app.session2.LookupFound;

import app.session2.LookupNotFound;
import app.session2.LookupResult;
import app.session2.SessionRefresher;

/**
 * Receives the Uri chosen in the launched activity and answers wallet lookups for the same
 * activity.
 */
public final class ReportPickerCallback implements ActivityResultCallback, SessionRefresher {
    public final ReportsActivity activity;

    public ReportPickerCallback(ReportsActivity reportsActivity) {
        this.activity = reportsActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        Uri uri = (Uri) obj;
        ReportsActivity reportsActivity = this.activity;
        // The pending report and file name are read and cleared before any check, so a cancelled
        // or failed pick never leaves them set for the next result.
        String report = reportsActivity.pendingReport;
        reportsActivity.pendingReport = null;
        String fileName = reportsActivity.pendingFileName;
        reportsActivity.pendingFileName = null;
        // A null Uri means nothing was chosen, so only a message is shown and loading never
        // starts.
        if (uri == null) {
            String cancelled = reportsActivity.getString(R.string.report_save_cancelled);
            Intrinsics.checkNotNullExpressionValue(cancelled, "getString(...)");
            reportsActivity.showMessage(cancelled);
            return;
        }
        // Without a pending report, an error is shown and no delivery coroutine is launched.
        if (report == null) {
            String missing = reportsActivity.getString(R.string.report_save_unavailable);
            Intrinsics.checkNotNullExpressionValue(missing, "getString(...)");
            reportsActivity.showError(missing);
            return;
        }
        String saving = reportsActivity.getString(R.string.report_saving);
        Intrinsics.checkNotNullExpressionValue(saving, "getString(...)");
        reportsActivity.showMessage(saving);
        // Loading is switched on before launch. The coroutine runs in the activity's lifecycle
        // scope, so it is cancelled when the activity is destroyed.
        reportsActivity.setBusy(true);
        ReportDeliveryStatusUpdaterKt.launchDeliveryStatusUpdate(reportsActivity, fileName, uri, report);
    }

    @Override // app.session2.SessionRefresher
    public LookupResult refresh(String sessionToken) {
        // Any result other than Refreshed, errors included, becomes LookupNotFound.
        ApiResult refreshResult = this.activity.apiClient.refreshSession(sessionToken);
        if (refreshResult instanceof Refreshed) {
            Refreshed refreshed = (Refreshed) refreshResult;
            return new LookupFound(refreshed.expiresIn, refreshed.sessionToken);
        }
        return LookupNotFound.INSTANCE;
    }
}
