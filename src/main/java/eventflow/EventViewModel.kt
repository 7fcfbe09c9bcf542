package eventflow

import androidx.lifecycle.ViewModel
import events.UiEvent
import kotlinx.coroutines.flow.MutableSharedFlow

/** A view model that publishes the UI events its screen hands it. */
open class EventViewModel : ViewModel() {
    val events = MutableSharedFlow<UiEvent>(replay = 1)

    open suspend fun onEvent(event: UiEvent) = events.emit(event)
}
