package timeout

import android.os.Handler
import android.os.Looper

/** Tells the listener when no speech input came within [timeoutMillis] of the start. */
class SpeechTimeoutChecker(private val timeoutMillis: Long = 8000L) {
    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    fun start(listener: SpeechTimeoutListener) {
        stop()
        pending = Runnable { pending = null; listener.notifyTimeout() }.also { handler.postDelayed(it, timeoutMillis) }
    }

    fun stop() {
        pending?.let(handler::removeCallbacks)
        pending = null
    }
}
