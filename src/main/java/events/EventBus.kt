package events

import kotlinx.coroutines.flow.MutableSharedFlow

/** App-wide events that screens post and observe. */
class EventBus {
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 16)
}
