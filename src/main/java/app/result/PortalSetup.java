/*
 * Wraps the PortalSetupResponse; PortalSetupLoader checks for this type and unwraps it into
 * SavedState.
 */
package app.result;

import com.pelmetia.tenant.core.PortalSetupResponse;

/**
 * The portal setup details, ResponseMapper kind 6.
 */
public final class PortalSetup extends ApiResult {
    public final PortalSetupResponse setup;

    public PortalSetup(PortalSetupResponse setup) {
        this.setup = setup;
    }
}
