package app.stream

import kotlinx.coroutines.flow.Flow as g_2
import kotlinx.coroutines.flow.StateFlow as w0_2

/**
 * Exposes the stream's observable values and its event flows.
 */
interface StreamSource {
    fun observeNodes(): w0_2<StreamNode>
    fun observeEvents(): w0_2<StreamEvent>
    fun observeErrors(): w0_2<StreamError>

    /**
     * All four of these return g_2<StreamEvent>, so only the method name tells them apart.
     */
    fun eventStream(): g_2<StreamEvent>
    fun progressStream(): g_2<StreamEvent>
    fun start(): g_2<StreamEvent>
    fun completionStream(): g_2<StreamEvent>
    fun observeSignals(): w0_2<StreamSignal>
}
