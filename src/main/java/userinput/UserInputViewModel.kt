package userinput

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The message field shared by the chat screen and its view model: the typed text, and whether the
 * user may write now.
 */
class UserInputViewModel : ViewModel() {
    val text = MutableStateFlow("")
    val isEnabled = MutableStateFlow(false)
}
