/*
 * Flow collector that passes on only values that are not loading.
 */
package app.chatbot

import app.state.isLoading
import kotlinx.coroutines.flow.FlowCollector

internal class PairFilterCollector<T>(val delegate: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Each value must be a Pair; any other type throws ClassCastException here.
        if (!(value as Pair<*, *>).isLoading()) {
            delegate.emit(value)
        }
    }
}
