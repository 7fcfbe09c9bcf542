package state

/** What a screen shows of a loaded value: nothing yet, or the value. */
sealed class UiState<out T> {
    object Default : UiState<Nothing>()
    data class Success<T>(val data: T) : UiState<T>()
}
