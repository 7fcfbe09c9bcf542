package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import tasks.DelayedTask

/** A cold flow whose values [block] emits when collected. */
class SuspendFlow<T>(block: suspend FlowCollector<T>.() -> Unit) : Flow<T> by flow(block)

/** Waits for the first value of [task]. */
suspend fun <T : Any> awaitDelayedTask(task: DelayedTask<T>): T = task.first()
