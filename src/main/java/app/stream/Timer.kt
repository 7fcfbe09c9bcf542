/*
 * A tick-counting timer exposed as state flows and a shared tick flow. start returns a cold flow:
 * collecting it marks the timer RUNNING and bumps the start count. Then, every tickMillis, it adds
 * tickMillis to the elapsed total, publishes the tick and emits it to the collector. The elapsed
 * total is never reset, so a later collection resumes from it. Reaching the limit sets COMPLETED;
 * cancelling leaves the timer PAUSED, and a failure other than cancellation lands in errors.
 */
package app.stream

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

/**
 * The learning and lesson timers: while a collector of [start] runs, it counts on from the time
 * already counted and emits a tick every [tickMillis]; [limitMillis] (0: none) completes it.
 */
class Timer(private val tickMillis: Long = 1000L, private val limitMillis: Long = 0L) : StreamSource {
    /**
     * The loop in start reads this, so any value other than RUNNING stops it after the current
     * tick.
     */
    private val nodes = MutableStateFlow(StreamNode.IDLE)
    private val events = MutableStateFlow(StreamEvent(0L))
    private val errors = MutableStateFlow(StreamError())
    private val signals = MutableStateFlow(StreamSignal(0))
    /**
     * Holds up to 16 ticks for slow subscribers before emit suspends the loop; with no subscriber,
     * ticks are dropped.
     */
    private val ticks = MutableSharedFlow<StreamEvent>(extraBufferCapacity = 16)

    override fun observeNodes(): StateFlow<StreamNode> = nodes
    override fun observeEvents(): StateFlow<StreamEvent> = events
    override fun observeErrors(): StateFlow<StreamError> = errors
    override fun observeSignals(): StateFlow<StreamSignal> = signals

    override fun eventStream(): Flow<StreamEvent> = ticks
    override fun progressStream(): Flow<StreamEvent> = events
    /**
     * With a tick of 1000 and a limit of 3000, this passes ticks at 3000 and above; a limit of 0
     * passes none.
     */
    override fun completionStream(): Flow<StreamEvent> = ticks.filter { limitMillis > 0 && it.elapsedMillis >= limitMillis }

    override fun start(): Flow<StreamEvent> = flow {
        nodes.value = StreamNode.RUNNING
        signals.value = StreamSignal(signals.value.starts + 1)
        while (nodes.value == StreamNode.RUNNING) {
            delay(tickMillis)
            val tick = StreamEvent(events.value.elapsedMillis + tickMillis)
            events.value = tick
            // With a tick of 1000 and a limit of 2500, the third tick (3000) sets COMPLETED; it is
            // still emitted below, and then the loop exits.
            if (limitMillis > 0 && tick.elapsedMillis >= limitMillis) nodes.value = StreamNode.COMPLETED
            ticks.emit(tick)
            emit(tick)
        }
    }.onCompletion { cause ->
        if (cause != null && cause !is CancellationException) errors.value = StreamError(cause.message)
        // Only a RUNNING timer turns PAUSED, so COMPLETED survives the end of the flow.
        if (nodes.value == StreamNode.RUNNING) nodes.value = StreamNode.PAUSED
    }
}
