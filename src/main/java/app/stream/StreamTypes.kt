package app.stream

/** Where a timer stands. */
enum class StreamNode { IDLE, RUNNING, PAUSED, COMPLETED }

/** A tick: the time counted so far. */
data class StreamEvent(val elapsedMillis: Long)

/** The last failure of a timer; no message when none. */
data class StreamError(val message: String? = null)

/** How many times a timer was started. */
data class StreamSignal(val starts: Int)
