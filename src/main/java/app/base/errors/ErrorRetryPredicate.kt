/*
 * Decides whether a failed request is retried, suspending for a backoff delay before returning
 * true.
 */
package app.base.errors

import com.xeropan.student.network.error.ErrorInfo.Kind.NoConnection
import com.xeropan.student.network.error.XeropanServerError
import com.xeropan.student.network.error.kindOf
import kotlinx.coroutines.delay

// Retries connection and server errors up to four times, waiting longer before each attempt
suspend fun BaseViewModelImpl.ErrorRetryPredicate(error: Throwable, retryCount: Long): Boolean {
    val noConnection = kindOf(error) == NoConnection
    val serverError = error is XeropanServerError

    // retryCount counts earlier attempts, so counts 0 to 3 retry and count 4 stops; other error
    // kinds never retry.
    if (retryCount >= 4 || (!serverError && !noConnection)) {
        return false
    }

    // Example: count 2 waits 1150 ms before the third retry.
    val retryDelay = when (retryCount) {
        0L -> 300L
        1L -> 750L
        2L -> 1150L
        else -> 1850L
    }

    delay(retryDelay)

    return true
}
