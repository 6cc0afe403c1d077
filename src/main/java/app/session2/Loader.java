package app.session2;

import state.ScreenState;

public interface Loader {
    /**
     * Produces the screen state, calling the server with the given session token.
     */
    ScreenState load(String sessionToken);
}
