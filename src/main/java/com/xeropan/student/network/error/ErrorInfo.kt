package com.xeropan.student.network.error

import java.io.IOException

/** One failed request, queued in its error group until it is retried, reported or dismissed. */
class ErrorInfo(
    val label: String,
    val group: String,
    val error: Throwable,
    val handleRequest: (suspend (Throwable) -> Unit)?,
    val retryRequestFallback: (suspend (Throwable) -> Unit)?,
    val unretriedAction: () -> Unit,
    val genericErrorCallbackAction: () -> Unit,
    val chatbotLazyAction: () -> Any?,
    val extras: Map<String, String>,
) {
    val kind: Kind = kindOf(error)

    sealed class Kind {
        object NoConnection : Kind()

        /** The backend works in another target language; the error's message is its code. */
        class LanguageMismatch : Kind()

        object Other : Kind()
    }
}

/** An HTTP error answer of the backend. */
open class XeropanApiError(val statusCode: Int, message: String? = null) : RuntimeException(message)

/** A 5xx answer: the backend failed, so the request may be tried again. */
class XeropanServerError(statusCode: Int, message: String? = null) : XeropanApiError(statusCode, message)

const val LANGUAGE_MISMATCH_STATUS = 409

fun kindOf(e: Throwable): ErrorInfo.Kind = when {
    e is IOException -> ErrorInfo.Kind.NoConnection
    e is XeropanApiError && e.statusCode == LANGUAGE_MISMATCH_STATUS -> ErrorInfo.Kind.LanguageMismatch()
    else -> ErrorInfo.Kind.Other
}

/** An error shown to the user, with the action its button runs. */
class ErrorMessage(val text: String, val action: (() -> Unit)?)
