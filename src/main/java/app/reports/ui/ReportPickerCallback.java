package app.reports.ui;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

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
        // The pending MIME type and label are read and cleared before any check, so a cancelled or
        // failed pick never leaves them set for the next result.
        String mime = reportsActivity.pendingMime;
        reportsActivity.pendingMime = null;
        String label = reportsActivity.pendingLabel;
        reportsActivity.pendingLabel = null;
        // A null Uri means nothing was chosen, so only a message is shown and loading never
        // starts.
        if (uri == null) {
            String string = reportsActivity.getString(2131624412);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            reportsActivity.showMessage(string);
            return;
        }
        // Without a pending MIME type, an error is shown and no delivery coroutine is launched.
        if (mime == null) {
            String string2 = reportsActivity.getString(2131624414);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            reportsActivity.showError(string2);
            return;
        }
        String string3 = reportsActivity.getString(2131624417);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        reportsActivity.showMessage(string3);
        // Loading is switched on before launch. The coroutine runs in the activity's lifecycle
        // scope, so it is cancelled when the activity is destroyed.
        reportsActivity.setLoading(true);
        ReportDeliveryStatusUpdaterKt.launchDeliveryStatusUpdate(reportsActivity, label, uri, mime);
    }

    @Override // app.session2.SessionRefresher
    public LookupResult refresh(String reference) {
        int state = ReportsActivity.initState;
        // Any result other than a LookupPayload, errors included, becomes LookupMiss.
        ApiResult lookupResult = this.activity.apiClient.refreshSession(reference);
        if (lookupResult instanceof Refreshed) {
            Refreshed payload = (Refreshed) lookupResult;
            String message = payload.sessionToken;
            int code = payload.expiresIn;
            return new LookupFound(code, message);
        }
        return LookupNotFound.INSTANCE;
    }
}
