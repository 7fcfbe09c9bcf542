package events

/** A user interaction a screen hands to its view model. */
sealed class UiEvent {
    data class ValueChanged(val newValue: Any?) : UiEvent()
}
