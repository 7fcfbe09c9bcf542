package userinput

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Where the cursor of the text input stands. */
class TextInputViewModel : ViewModel() {
    val selection = MutableStateFlow(0)

    fun onSelectionChanged(position: Int) {
        selection.value = position
    }
}
