/*
 * Loads saved session state using the stored session token. Each loader outcome maps to a
 * CommandOutcome: the payload on success, a Sentinel for a missing session or a known error, or an
 * event carrying the failure code.
 */
package app.session2

class LoadSessionStateJob(
    private val manager: SessionManager,
    private val loader: Loader
) {
    suspend fun run(): CommandOutcome {
        // With no stored session the loader is never called.
        val stored = manager.sessionStore.load() ?: return Sentinel.NO_SESSION
        return when (val state = loader.load(stored.sessionToken)) {
            is SavedState -> SuccessResult(state.payload)
            // Only SESSION_ERROR clears the session, then reports NO_SESSION, the same as a missing stored
            // session.
            EmptyState.SESSION_ERROR -> {
                manager.close()
                Sentinel.NO_SESSION
            }
            EmptyState.NETWORK_ERROR -> Sentinel.NETWORK_ERROR
            EmptyState.GENERIC_ERROR -> Sentinel.GENERIC_ERROR
            is OtherFailureState -> OtherFailureEvent(state.code)
            else -> Sentinel.GENERIC_ERROR
        }
    }
}
