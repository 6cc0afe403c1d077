/*
 * Result types for the session-token pipeline. A StateProvider turns a token into a StateResult: a
 * success payload, a fixed SessionStatus, or a FailedLookup that keeps the server code. A
 * SessionRefresher returns a LookupResult that either carries a fresh token with its lifetime or
 * says renewal failed. Both hierarchies are sealed, so a Kotlin when over either one must cover
 * every case.
 */
package app.session2

/** What a request run with the stored session token gives back (the restore pipeline). */
sealed interface StateResult

/** The request succeeded; [payload] is what the caller asked for. */
class StateSuccess(@JvmField val payload: Any?) : StateResult

/** How a request failed when no server code needs to be shown. */
enum class SessionStatus : StateResult { SESSION_ERROR, GENERIC_ERROR, NETWORK_ERROR }

/** The server refused the request with [code] (see SessionStatusMapper). */
class FailedLookup(@JvmField val code: String) : StateResult

/** A request that needs the session token; SessionManager runs it and renews the session once. */
interface StateProvider {
    fun provide(sessionToken: String): StateResult
}

/** What a session refresh (SessionRefresher) gives back. */
sealed interface LookupResult

/** The server renewed the session: the new token and its lifetime. */
class LookupFound(@JvmField val expiresIn: Int, @JvmField val sessionToken: String) : LookupResult

/** The session could not be renewed. */
object LookupNotFound : LookupResult
