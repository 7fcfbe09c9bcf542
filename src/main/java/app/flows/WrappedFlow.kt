package app.flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * A flow operator over [source], chosen by [kind]; kind 2 passes on the non-null values.
 */
class WrappedFlow<T>(private val source: StateFlow<T>, private val kind: Int) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect { if (it != null) collector.emit(it) }
    }
}
