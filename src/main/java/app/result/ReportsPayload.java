/*
 * Wraps the decoded ReportSummary as an ApiResult in one final field.
 */
package app.result;

import com.pelmetia.tenant.core.ReportSummary;

/**
 * The report summary, ResponseMapper kind 13.
 */
public final class ReportsPayload extends ApiResult {
    public final ReportSummary data;

    public ReportsPayload(ReportSummary data) {
        this.data = data;
    }
}
