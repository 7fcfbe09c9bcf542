/*
 * Keeps whether the hint is visible, true from the start, and exposes that mutable flow through a
 * static accessor.
 */
package hints

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the hint shows. */
class HintViewModel {
    private val visibility = MutableStateFlow(true)

    companion object {
        @JvmStatic
        fun visibilityState(viewModel: HintViewModel) = viewModel.visibility
    }
}
