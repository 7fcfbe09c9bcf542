package app.base.errors

import app.environment.AppEnvironment
import com.xeropan.student.network.error.ErrorInfo
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.ConcurrentHashMap

private const val MAX_RETRY_ATTEMPTS = 4
private val errorMutex = Mutex()
private val activeErrors = ConcurrentHashMap<String, MutableList<ErrorInfo>>()

fun getActiveErrors() = activeErrors

fun clearGroup(groupKey: String) {
    synchronized(activeErrors) { activeErrors[groupKey]?.clear() }
}

// The group is cleared before its errors are retried, newest first
suspend fun retryErrorsInGroup(groupKey: String) {
    // reversed() copies the list, so the clear below leaves this snapshot intact; an unknown group
    // retries nothing.
    val errors = synchronized(activeErrors) { activeErrors[groupKey]?.reversed().orEmpty()
        .also { activeErrors[groupKey]?.clear() } }
    errors.forEach { errorInfo ->
        errorInfo.retryRequestFallback?.invoke(errorInfo.error)
    }
}

suspend fun reportErrorsInGroup(groupKey: String) {
    // Only the most recently added error is reported.
    activeErrors[groupKey]
        ?.reversed()
        ?.firstOrNull()
        ?.let { errorInfo -> errorInfo.handleRequest?.invoke(errorInfo.error) }
}

suspend fun lockErrorMutex() {
    // The mutex is only used in the error handling test or outside production
    val isTest = System.getProperty("isRunningInErrorHandlingTest") == "true"
    if (isTest || !AppEnvironment.isProduction()) {
        // Holds until unlockErrorMutex, so a second emit waits for the group retry.
        errorMutex.lock()
    }
}

fun unlockErrorMutex() {
    // The mutex is only used in the error handling test or outside production
    val isTest = System.getProperty("isRunningInErrorHandlingTest") == "true"
    if (isTest || !AppEnvironment.isProduction()) {
        // Mutex.unlock throws on an unlocked mutex.
        if (errorMutex.isLocked) {
            errorMutex.unlock()
        }
    }
}
