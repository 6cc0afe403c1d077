/*
 * Wraps the TopupAttemptStatusOut of one attempt as an ApiResult; callers read status after a type
 * check.
 */
package app.result;

import com.pelmetia.tenant.core.TopupAttemptStatusOut;

/**
 * The state of a top-up attempt, ResponseMapper kind 17.
 */
public final class TopupAttemptStatus extends ApiResult {
    public final TopupAttemptStatusOut status;

    public TopupAttemptStatus(TopupAttemptStatusOut status) {
        this.status = status;
    }
}
