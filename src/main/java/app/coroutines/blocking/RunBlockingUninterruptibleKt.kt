/*
 * Runs a suspending block on the calling thread and returns its result or rethrows its failure,
 * even if the thread is interrupted during the wait. The block runs apart from the waiting
 * coroutine, so an interrupt only restarts the wait, and the interrupt flag is set again on exit
 * if one was seen.
 */
package app.coroutines.blocking

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
fun <T> runBlockingUninterruptible(block: suspend CoroutineScope.() -> T): T {
    // Clears a pending interrupt so it cannot abort the blocking wait below; it is restored after.
    var wasInterrupted = Thread.interrupted()
    return try { runBlocking(context = EmptyCoroutineContext) {
        val contextInterceptor = coroutineContext[ContinuationInterceptor]!!
        var deferred = CompletableDeferred<T>()
        // GlobalScope stops a cancelled wait from cancelling the block, and UNDISPATCHED runs the
        // block at once on this thread until its first suspension.
        GlobalScope.launch(context = contextInterceptor, start = CoroutineStart.UNDISPATCHED) {
            try {
                deferred.complete(value = block())
            } catch (t: Throwable) {
                deferred.completeExceptionally(exception = t)
            }
        }
        // An interrupt only ends the current wait; keep waiting until the result is there.
        while (!deferred.isCompleted) {
            try {
                return@runBlocking runBlocking(context = contextInterceptor) { deferred.await() }
            } catch (ex: InterruptedException) {
                wasInterrupted = true
            }
        }
        // This line is reached when the block finished before the loop began; getCompleted returns
        // the value or rethrows the stored failure.
        deferred.getCompleted()
    } } finally { if (wasInterrupted) Thread.currentThread().interrupt() }
}
