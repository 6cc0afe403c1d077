package app.session2

class ResumeSessionJob(
    private val manager: SessionManager,
    private val request: StateProvider
) {
    /**
     * With false, a SESSION_ERROR status retries under the lock instead of logging out.
     */
    suspend fun run() =
        manager.restoreSession(request, allowLogoutOnFailure = false)
}
