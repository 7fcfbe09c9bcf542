package action

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** One-shot actions from a view model to its screen; each is delivered once, also when sent before collection. */
class ActionFlow<T> private constructor(private val channel: Channel<T>) : Flow<T> by channel.receiveAsFlow() {
    constructor() : this(Channel(Channel.UNLIMITED))

    fun send(action: T) {
        channel.trySend(action)
    }

    fun emit(action: T) = send(action)
}

fun <T> createActionFlow() = ActionFlow<T>()
