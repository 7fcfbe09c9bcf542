package core

import android.content.Context
import android.util.Log
import app.reporting.ErrorTag

/** Holds the application context; also the crash reporter, which logs handled errors with their tags. */
open class ApplicationContextHolder(val context: Context) {
    fun report(error: Throwable, tags: List<ErrorTag>) {
        Log.w("ErrorReporter", tags.joinToString { it.label }, error)
    }
}
