package app.session2;

import state.ScreenState;

public interface Loader {
    /**
     * Produces the screen state for the given tenant id.
     */
    ScreenState load(String tenantId);
}
