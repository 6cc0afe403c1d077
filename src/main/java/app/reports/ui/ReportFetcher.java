package app.reports.ui;

import checks.Intrinsics;

import com.pelmetia.tenant.network.ApiClient;
import com.pelmetia.tenant.reports.ReportsActivity;

import result.ApiError;
import app.result.ApiProgress;
import app.result.ApiResult;
import result.ExportPayload;
import result.ReportsPayload;
import app.result.ResponseMapper;

import app.session2.RequestToken;
import session.SessionCompanion;
import app.session2.SessionManager;
import session.SessionRequest;
import session.SessionResponse;
import session.SessionStatus;
import session.SessionSuccess;

/**
 * Runs one reports request with the session token the session manager passes in.
 */
public final class ReportFetcher implements SessionRequest {
    // 0 loads the reports, any other value exports them
    public final int kind;
    public final ReportsActivity activity;
    public final RequestToken period;

    public ReportFetcher(ReportsActivity reportsActivity, RequestToken requestToken, int kind) {
        this.kind = kind;
        this.activity = reportsActivity;
        this.period = requestToken;
    }

    @Override // session.SessionRequest
    public final SessionResponse execute(String sessionToken) {
        SessionResponse response;
        int kind = this.kind;
        RequestToken requestToken = this.period;
        ReportsActivity reportsActivity = this.activity;
        switch (kind) {
            case 0:
                ApiResult reportsResult = reportsActivity.apiClient.fetchReports(sessionToken, requestToken);
                if (reportsResult instanceof ReportsPayload) {
                    return new SessionSuccess(((ReportsPayload) reportsResult).data);
                }
                // An ApiError becomes a session failure that carries the server message. A
                // cancelled call maps to CANCELLED, and anything else maps to FAILED.
                if (reportsResult instanceof ApiError) {
                    SessionCompanion companion = SessionManager.Companion;
                    String message = ((ApiError) reportsResult).message;
                    companion.getClass();
                    return SessionCompanion.failure(message);
                }
                return Intrinsics.areEqual(reportsResult, ApiProgress.Cancelled) ? SessionStatus.CANCELLED : SessionStatus.FAILED;
            default:
                ApiClient apiClient = reportsActivity.apiClient;
                apiClient.getClass();
                // A null period fails here, before any request is sent.
                Intrinsics.checkNotNullParameter(requestToken, "period");
                // The period value is appended as-is to the query. For example, a value of Q1
                // gives /tenant/reports/export?period=Q1. A GET sends an empty body.
                ApiResult exportResult = ApiClient.request(apiClient, "GET", "/tenant/reports/export?period=".concat(requestToken.value), "", sessionToken, null, new ResponseMapper(apiClient, 15), 112);
                // The result is mapped the same way as in the load branch.
                if (exportResult instanceof ExportPayload) {
                    response = new SessionSuccess(((ExportPayload) exportResult).data);
                } else if (exportResult instanceof ApiError) {
                    SessionCompanion companion2 = SessionManager.Companion;
                    String message2 = ((ApiError) exportResult).message;
                    companion2.getClass();
                    response = SessionCompanion.failure(message2);
                } else if (Intrinsics.areEqual(exportResult, ApiProgress.Cancelled)) {
                    response = SessionStatus.CANCELLED;
                } else {
                    response = SessionStatus.FAILED;
                }
                return response;
        }
    }
}
