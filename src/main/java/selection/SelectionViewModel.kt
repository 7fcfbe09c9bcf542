package selection

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Holds what the user selected in a list, by position or by the value an event carried. */
class SelectionViewModel : ViewModel() {
    val selectionState = MutableStateFlow<Any?>(null)

    fun onItemSelected(position: Int) {
        selectionState.value = position
    }
}
