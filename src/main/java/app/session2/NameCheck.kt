/*
 * Models the two refusal reasons as singletons and wraps an accepted name.
 */
package app.session2

/** Why a network name is refused. */
sealed interface NameProblem {
    object Empty : NameProblem
    object TooLong : NameProblem
}

/** A network name that passed the checks. */
class ValidName(val value: String)
