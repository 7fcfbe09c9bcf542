package app.lambdas

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** The view model that keeps a screen's saved-state handles by key. */
class ViewModelTarget : ViewModel() {
    val handles = mutableMapOf<String, SavedStateHandle>()
}
