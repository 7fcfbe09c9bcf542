/*
 * Callback that SpeechTimeoutChecker invokes from the main looper once its delay passes.
 */
package timeout

interface SpeechTimeoutListener {
    fun notifyTimeout()
}
