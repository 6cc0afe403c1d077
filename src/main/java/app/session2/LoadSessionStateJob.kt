package app.session2

class LoadSessionStateJob(
    private val manager: SessionManager,
    private val loader: Loader
) {
    suspend fun run(): CommandOutcome {
        val stored = manager.sessionStore.load() ?: return Sentinel.SECOND
        return when (val state = loader.load(stored.sessionToken)) {
            is SavedState -> SuccessResult(state.payload)
            // Only FIRST clears the session, then reports SECOND, the same as a missing stored
            // session.
            EmptyState.FIRST -> {
                manager.close()
                Sentinel.SECOND
            }
            EmptyState.THIRD -> Sentinel.THIRD
            // SECOND maps to Sentinel.FIRST.
            EmptyState.SECOND -> Sentinel.FIRST
            is OtherFailureState -> OtherFailureEvent(state.code)
            else -> Sentinel.FIRST
        }
    }
}
