package home

import app.base.errors.BaseViewModelImpl
import app.feature.callbacks.ActionHandler
import app.ui.callbacks2.MultiActionFunction
import core.ApplicationContextHolder
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserRepository
import usersettings.UserSettingsRepository

/** The home screen's tooltip flows, each shown until the learner went through it once. */
class HomeProgressTooltipViewModel(
    crashlytics: ApplicationContextHolder,
    userRepository: UserRepository,
    private val userSettingsRepository: UserSettingsRepository
) : BaseViewModelImpl(crashlytics, userRepository) {
    /** The tooltip shown: 0 the progress one, 1 the components one, null none. */
    val shownTooltip = MutableStateFlow<Int?>(null)

    fun loadTooltips() = launch {
        it.launch {
            shownTooltip.value = listOf(PROGRESS, COMPONENTS).indexOfFirst { key -> !userSettingsRepository.isFlagSet(key) }.takeIf { i -> i >= 0 }
        }
    }

    /** Closing the progress tooltip shows the components one; closing that ends the flow. */
    fun onTooltipClosed() {
        val progress = shownTooltip.value == 0
        launch(if (progress) MultiActionFunction(this, 2) else ActionHandler(this, 4))
        shownTooltip.value = if (progress) 1 else null
    }

    suspend fun setHomeProgressTooltipFlowShown() = userSettingsRepository.updateFlag(PROGRESS)

    suspend fun setHomeComponentsTooltipFlowShown() = userSettingsRepository.updateFlag(COMPONENTS)

    private companion object {
        const val PROGRESS = "home_progress_tooltip_flow_shown"
        const val COMPONENTS = "home_components_tooltip_flow_shown"
    }
}
