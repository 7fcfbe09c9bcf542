package app.chatbot

import app.items.FlowItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only [FlowItem.Target] values to the wrapped collector.
 */
class FilterInstanceCollector<T>(
    val upstream: FlowCollector<T>
) : FlowCollector<Any?> {
    /**
     * Anything other than a FlowItem.Target, including null, is dropped without emitting.
     */
    override suspend fun emit(value: Any?) {
        if (value is FlowItem.Target) {
            upstream.emit(value as T)
        }
    }
}
