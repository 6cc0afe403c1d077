package app.session2

import app.session.SessionLogoutUseCase
import app.session.SessionStore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SessionManager(
    val sessionStore: SessionStore,
    private val keyResolver: WalletLookup,
    private val sessionCloser: SessionLogoutUseCase
) {
    // Serializes session restoration attempts
    private val mutex = Mutex()

    /**
     * Each step is caught separately, so a throwing logout still clears the store; both failures
     * are ignored.
     */
    fun close() {
        runCatching { sessionCloser.logout() }
        runCatching { sessionStore.clear() }
    }

    fun restoreSession(key: StateProvider): AuthResult =
        runBlocking { restoreSession(key, allowLogoutOnFailure = false) }

    suspend fun closeSuspending(): Marker {
        close()
        return Marker.NO_SESSION
    }

    suspend fun restoreSession(
        key: StateProvider,
        allowLogoutOnFailure: Boolean
    ): AuthResult {
        val stored = sessionStore.load() ?: return Marker.NO_SESSION
        val token = stored.sessionToken

        // With allowLogoutOnFailure true, SESSION_ERROR closes the session; with false it retries once
        // under the lock.
        return when (val cachedKey = key.provide(token)) {
            is StateSuccess -> SessionSuccess(cachedKey.payload, token)
            SessionStatus.SESSION_ERROR -> {
                if (allowLogoutOnFailure) {
                    close()
                    Marker.NO_SESSION
                } else {
                    restoreLocked(key, token)
                }
            }
            SessionStatus.NETWORK_ERROR -> Marker.NETWORK_ERROR
            SessionStatus.GENERIC_ERROR -> Marker.GENERIC_ERROR
            is FailedLookup -> OtherFailure(cachedKey.code)
        }
    }

    suspend fun persistSession(key: StateProvider): AuthResult {
        val stored = sessionStore.load() ?: return closeSuspending()

        // A failed save and a missing lookup entry both close the session and report
        // Marker.NO_SESSION.
        return when (val cachedKey = keyResolver.find(stored.sessionToken)) {
            is LookupFound -> {
                val saved = runCatching {
                    sessionStore.save(cachedKey.expiresIn, cachedKey.sessionToken, stored.phone)
                }
                if (saved.isSuccess) {
                    restoreSession(key, allowLogoutOnFailure = true)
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

    suspend fun restoreLocked(key: StateProvider, token: String): AuthResult =
        mutex.withLock {
            val stored = sessionStore.load()
            if (stored != null) {
                if (stored.sessionToken != token) {
                    // Passing true here never reaches restoreLocked, so the non-reentrant Mutex is
                    // never requested twice.
                    restoreSession(key, allowLogoutOnFailure = true)
                } else {
                    persistSession(key)
                }
            } else {
                closeSuspending()
            }
        }

    fun loadStateBlocking(loader: Loader) =
        runBlocking { LoadSessionStateJob(this@SessionManager, loader).run() }

    companion object : SessionStatusMapper()
}
