package panel

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the panel shows, and how often it was shown. */
class PanelViewModel {
    private val visibility = MutableStateFlow(false)
    val shownCount = MutableStateFlow(0)

    fun onShown() {
        shownCount.value++
    }

    companion object {
        @JvmStatic
        fun visibilityState(viewModel: PanelViewModel) = viewModel.visibility
    }
}
