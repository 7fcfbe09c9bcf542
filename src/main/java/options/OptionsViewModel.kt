package options

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** A list of options; a row click selects its option. */
class OptionsViewModel : ViewModel() {
    val selectedOption = MutableStateFlow<Any?>(null)

    fun onOptionClicked(option: Any?) {
        selectedOption.value = option
    }
}
