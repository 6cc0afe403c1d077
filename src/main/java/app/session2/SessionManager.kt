/*
 * Restores, renews and ends a stored login session. restoreSession queries the StateProvider with
 * the stored token. On SESSION_ERROR it either logs out or hands over to restoreLocked, which
 * reloads the store under a mutex. If the token has changed, restoreLocked restores again. If not,
 * persistSession refreshes and saves a new token, then restores with logout allowed, so a second
 * failure closes the session instead of retrying.
 */
package app.session2

import app.session.SessionLogoutUseCase
import app.session.SessionStore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SessionManager(
    val sessionStore: SessionStore,
    private val sessionRefresher: SessionRefresher,
    private val sessionCloser: SessionLogoutUseCase
) {
    // Serializes session restoration attempts
    private val mutex = Mutex()

    /**
     * Each step is wrapped on its own, so a failing logout still clears the store. Exceptions from
     * either step are discarded.
     */
    fun close() {
        runCatching { sessionCloser.logout() }
        runCatching { sessionStore.clear() }
    }

    /**
     * Blocks the calling thread until the whole restore, including any locked retry, has finished.
     */
    fun restoreSession(request: StateProvider): AuthResult =
        runBlocking { restoreSession(request, allowLogoutOnFailure = false) }

    suspend fun closeSuspending(): Marker {
        close()
        return Marker.NO_SESSION
    }

    suspend fun restoreSession(
        request: StateProvider,
        allowLogoutOnFailure: Boolean
    ): AuthResult {
        val stored = sessionStore.load() ?: return Marker.NO_SESSION
        val token = stored.sessionToken

        // With allowLogoutOnFailure true, SESSION_ERROR closes the session; with false it retries once
        // under the lock.
        return when (val result = request.provide(token)) {
            is StateSuccess -> SessionSuccess(result.payload, token)
            SessionStatus.SESSION_ERROR -> {
                if (allowLogoutOnFailure) {
                    close()
                    Marker.NO_SESSION
                } else {
                    restoreLocked(request, token)
                }
            }
            SessionStatus.NETWORK_ERROR -> Marker.NETWORK_ERROR
            SessionStatus.GENERIC_ERROR -> Marker.GENERIC_ERROR
            is FailedLookup -> OtherFailure(result.code)
        }
    }

    suspend fun persistSession(request: StateProvider): AuthResult {
        val stored = sessionStore.load() ?: return closeSuspending()

        // A failed save and a refused renewal both close the session and report
        // Marker.NO_SESSION.
        return when (val refreshed = sessionRefresher.refresh(stored.sessionToken)) {
            is LookupFound -> {
                val saved = runCatching {
                    sessionStore.save(refreshed.expiresIn, refreshed.sessionToken, stored.phone)
                }
                if (saved.isSuccess) {
                    restoreSession(request, allowLogoutOnFailure = true)
                } else {
                    close()
                    Marker.NO_SESSION
                }
            }
            LookupNotFound -> {
                close()
                Marker.NO_SESSION
            }
        }
    }

    /**
     * Mutex is not reentrant. The restores nested here pass allowLogoutOnFailure = true, so they
     * never come back to restoreLocked and cannot wait on the lock they hold.
     */
    suspend fun restoreLocked(request: StateProvider, token: String): AuthResult =
        mutex.withLock {
            val stored = sessionStore.load()
            if (stored != null) {
                // The stored token no longer matches the one that failed, so restoration is tried
                // once more with the new token.
                if (stored.sessionToken != token) {
                    restoreSession(request, allowLogoutOnFailure = true)
                } else {
                    // Same token as the failed attempt, so it is refreshed and saved before
                    // restoring.
                    persistSession(request)
                }
            } else {
                closeSuspending()
            }
        }

    /**
     * Blocks the caller. The job may close this manager on SESSION_ERROR.
     */
    fun loadStateBlocking(loader: Loader) =
        runBlocking { LoadSessionStateJob(this@SessionManager, loader).run() }

    companion object : SessionStatusMapper()
}
