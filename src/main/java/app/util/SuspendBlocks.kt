package app.util

import kotlinx.coroutines.CoroutineScope

/**
 * A Java coroutine class (a SuspendLambda implementing Function2, like CreatePlanCoroutine) as the
 * suspend block type that withContext and launch take. The class must have arity 2 and override
 * create(Object, Continuation).
 */
@Suppress("UNCHECKED_CAST")
fun <T> Function2<Any?, Any?, Any?>.asBlock(): suspend CoroutineScope.() -> T =
    this as suspend CoroutineScope.() -> T
