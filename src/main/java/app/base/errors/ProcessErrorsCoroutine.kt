/*
 * Handles a failed flow's exception. A 403 becomes a forbidden auth event; an error the scope's
 * retry predicate accepts is reported, wrapped in an ErrorInfo and stored in the shared group map.
 * Only the first distinct error in an empty group emits an error event and takes the error mutex,
 * which retryGroupCoroutine releases after retrying the group.
 */
package app.base.errors

import app.chatbot.ChatbotLazyActionRunner
import app.chatbot.ChatbotRetryAction
import app.reporting.ErrorTag
import com.xeropan.student.model.user.targetLanguageFor
import com.xeropan.student.network.error.ErrorInfo
import com.xeropan.student.network.error.ErrorInfo.Kind.LanguageMismatch
import com.xeropan.student.network.error.ErrorInfo.Kind.NoConnection
import com.xeropan.student.network.error.XeropanApiError
import com.xeropan.student.network.error.kindOf
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

suspend fun <T : Any> BaseViewModelImpl.processErrorsCoroutine(
    errorHandler: ErrorProcessor.Scope,
    collector: FlowCollector<T>,
    e: Throwable
) {
    if (e is XeropanApiError && e.statusCode == 403) {
        // Suspends until the unauthorized flow yields a value, then emits Forbidden; a 403 is
        // never reported or stored.
        userRepository.unauthorizedFlow().first()

        events.emit(AuthEvent.Forbidden)
        return
    }

    // When the predicate returns false, the exception ends here with no report, storage or event.
    if (errorHandler.retryPredicate()(collector, e)) {
        errorHandler.label().let {
            errorReporter.report(e, listOf(ErrorTag(it)))
        }

        val kind = kindOf(e)
        if (kind == NoConnection) {
            // Runs before the ErrorInfo below reads groupKey(), so the group set here is the one
            // the error is stored under.
            errorHandler.group("noConnectionGroup")
        }

        val errorInfo = ErrorInfo(
            label = errorHandler.label(),
            group = errorHandler.groupKey(),
            error = e,
            handleRequest = { errorHandler.handleError()?.invoke(it) },
            retryRequestFallback = { errorHandler.fallbackError()?.invoke(it) },
            unretriedAction = ChatbotRetryAction(3, this, errorHandler),
            genericErrorCallbackAction = ErrorCallbackAction(0, this, errorHandler),
            chatbotLazyAction = ChatbotLazyActionRunner(errorHandler, 6),
            extras = errorHandler.extras() ?: emptyMap(),
        )

        // On a language mismatch, switch the user's target language to the one named in the error message
        if (errorInfo.kind is LanguageMismatch) {
            userRepository.getUser().let { user ->
                errorInfo.error.message!!.let { newTargetLanguage ->
                    targetLanguageFor(user, newTargetLanguage)!!.let { language ->
                        userRepository.updateTargetLanguage(language)
                    }
                }
            }
        }

        val activeErrors = getActiveErrors()

        val (shouldProcess, isOnlyError) = synchronized(activeErrors) {
            val errors = activeErrors.getOrPut(errorInfo.group) { mutableListOf() }
            // Errors are deduplicated by label within a group; a second error with the same label
            // is dropped while the first is still stored.
            val isNewError = errors.none { it.label == errorInfo.label }
            if (isNewError) {
                errors.add(errorInfo)
            }
            // isOnlyError is true when the list holds one entry; with isNewError, that means this
            // error went into an empty group.
            isNewError to (errors.size == 1)
        }

        if (shouldProcess && isOnlyError) {
            // Takes the lock before emitting, so a later emission waits until retryGroupCoroutine
            // unlocks. In production the lock is skipped unless the test property is set.
            lockErrorMutex()
            errorEvents.emit(errorInfo)
        }
    }
}

suspend fun BaseViewModelImpl.retryGroupCoroutine(errorHandler: ErrorProcessor.Scope) {
    // The group is retried and cleared before unlocking, so the next error event can only follow
    // once the group is drained.
    retryErrorsInGroup(errorHandler.groupKey())
    unlockErrorMutex()
}
