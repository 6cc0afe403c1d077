/*
 * Runs one report request under a session token and turns the API result into a StateResult. A
 * success payload becomes StateSuccess carrying its data, and every other result becomes a
 * SessionStatus. The load and export coroutines build it with kind 0 or 1 and pass it to
 * restoreSession, which supplies the token to provide. Kind 0 goes through the client's
 * fetchReports, while any other kind assembles the export request in place. Both branches use the
 * same three-way error mapping.
 */
package app.reports.ui;

import kotlin.jvm.internal.Intrinsics;

import com.pelmetia.tenant.network.ApiClient;
import com.pelmetia.tenant.reports.ReportsActivity;

import app.result.ApiFailure;
import app.result.ApiStatus;
import app.result.ApiResult;
import app.result.ExportPayload;
import app.result.ReportsPayload;
import app.result.ResponseMapper;

import app.session2.ReportPeriod;
import app.session2.SessionStatusMapper;
import app.session2.SessionManager;
import app.session2.StateProvider;
import app.session2.StateResult;
import app.session2.SessionStatus;
import app.session2.StateSuccess;

public final class ReportFetcher implements StateProvider {
    // 0 loads the reports, any other value exports them
    public final int kind;
    public final ReportsActivity activity;
    public final ReportPeriod period;

    public ReportFetcher(ReportsActivity reportsActivity, ReportPeriod period, int kind) {
        this.kind = kind;
        this.activity = reportsActivity;
        this.period = period;
    }

    @Override
    public final StateResult provide(String sessionToken) {
        StateResult response;
        int kind = this.kind;
        ReportPeriod period = this.period;
        ReportsActivity reportsActivity = this.activity;
        switch (kind) {
            case 0:
                // Success is recognised only by the ReportsPayload type, and its data is passed on
                // untouched.
                ApiResult reportsResult = reportsActivity.apiClient.fetchReports(sessionToken, period);
                if (reportsResult instanceof ReportsPayload) {
                    return new StateSuccess(((ReportsPayload) reportsResult).data);
                }
                // An ApiFailure becomes the session status for its error code. A
                // cancelled call maps to NETWORK_ERROR, and anything else maps to GENERIC_ERROR.
                if (reportsResult instanceof ApiFailure) {
                    SessionStatusMapper companion = SessionManager.Companion;
                    String code = ((ApiFailure) reportsResult).code;
                    // getClass() is called only for its null check on the companion; the mapping
                    // itself is a static call.
                    companion.getClass();
                    return SessionStatusMapper.fromErrorCode(code);
                }
                // Only a result equal to ApiStatus.NETWORK_ERROR gives the network status; null or
                // any other status falls to GENERIC_ERROR.
                return Intrinsics.areEqual(reportsResult, ApiStatus.NETWORK_ERROR) ? SessionStatus.NETWORK_ERROR : SessionStatus.GENERIC_ERROR;
            default:
                ApiClient apiClient = reportsActivity.apiClient;
                apiClient.getClass();
                // Throws if period is null, before any request is built.
                Intrinsics.checkNotNullParameter(period, "period");
                // The query is wireValue appended to the path, so a wireValue of "month" gives
                // /tenant/reports/export?period=month. The empty string, null, ResponseMapper
                // variant 15 and 112 are forwarded to request as given.
                ApiResult exportResult = ApiClient.request(apiClient, "GET", "/tenant/reports/export?period=".concat(period.wireValue), "", sessionToken, null, new ResponseMapper(apiClient, 15), 112);
                if (exportResult instanceof ExportPayload) {
                    response = new StateSuccess(((ExportPayload) exportResult).data);
                } else if (exportResult instanceof ApiFailure) {
                    SessionStatusMapper companion = SessionManager.Companion;
                    String code = ((ApiFailure) exportResult).code;
                    companion.getClass();
                    response = SessionStatusMapper.fromErrorCode(code);
                } else if (Intrinsics.areEqual(exportResult, ApiStatus.NETWORK_ERROR)) {
                    response = SessionStatus.NETWORK_ERROR;
                } else {
                    response = SessionStatus.GENERIC_ERROR;
                }
                return response;
        }
    }
}
