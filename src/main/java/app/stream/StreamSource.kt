package app.stream

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes the stream's observable values and its event flows.
 */
interface StreamSource {
    fun observeNodes(): StateFlow<StreamNode>
    fun observeEvents(): StateFlow<StreamEvent>
    fun observeErrors(): StateFlow<StreamError>

    /**
     * All four of these return Flow<StreamEvent>, so only the method name tells them apart.
     */
    fun eventStream(): Flow<StreamEvent>
    fun progressStream(): Flow<StreamEvent>
    fun start(): Flow<StreamEvent>
    fun completionStream(): Flow<StreamEvent>
    fun observeSignals(): StateFlow<StreamSignal>
}
