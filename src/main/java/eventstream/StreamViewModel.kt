package eventstream

import androidx.lifecycle.ViewModel
import events.UiEvent
import kotlinx.coroutines.flow.MutableStateFlow

/** A view model whose state is the last UI event its screen handed it. */
open class StreamViewModel : ViewModel() {
    val lastEvent = MutableStateFlow<UiEvent?>(null)

    open suspend fun onEvent(event: UiEvent) {
        lastEvent.value = event
    }
}
