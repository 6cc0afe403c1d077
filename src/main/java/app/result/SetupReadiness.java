/*
 * Wraps the SetupReadinessResponse; SessionClient in mode 4 unwraps it into the StateSuccess
 * payload.
 */
package app.result;

import com.pelmetia.tenant.core.SetupReadinessResponse;

/**
 * The setup readiness checklist, SecondaryResponseMapper kind 8.
 */
public final class SetupReadiness extends ApiResult {
    public final SetupReadinessResponse readiness;

    public SetupReadiness(SetupReadinessResponse readiness) {
        this.readiness = readiness;
    }
}
