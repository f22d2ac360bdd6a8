/*
 * Links a coroutine Deferred to a future made by CallbackToFutureAdapter. When the adapter calls
 * attachCompleter, a completion handler is put on the deferred, and that handler passes the value,
 * the cancellation or the failure on to the completer.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.CallbackToFutureAdapter

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

/** Completes the adapter's future with the outcome of [deferred] and hands back [result] as its tag. */
class DeferredFutureResolver<T>(
    @JvmField val deferred: Deferred<T>,
    @JvmField val result: Any?,
) : CallbackToFutureAdapter.Resolver<Any?> {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // Runs once the deferred finishes. A null cause means normal completion, so getCompleted()
        // cannot throw there. Cancellation and failure are kept apart.
        deferred.invokeOnCompletion { cause ->
            when (cause) {
                null -> completer.set(deferred.getCompleted())
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(cause)
            }
        }
        // The adapter keeps this object only to describe the future, so any value will do, null
        // included.
        return result
    }
}
