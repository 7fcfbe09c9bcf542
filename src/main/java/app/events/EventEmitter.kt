package app.events

import kotlinx.coroutines.flow.Flow

/**
 * A view model's one-shot events for its screen.
 */
interface EventEmitter<T> {
    val eventFlow: Flow<T>
}
