package home

import app.base.errors.BaseViewModelImpl
import core.ApplicationContextHolder
import user.UserRepository
import usersettings.UserSettingsRepository

/** The home screen's tooltip flows, each shown until the learner went through it once. */
class HomeProgressTooltipViewModel(
    crashlytics: ApplicationContextHolder,
    userRepository: UserRepository,
    private val userSettingsRepository: UserSettingsRepository
) : BaseViewModelImpl(crashlytics, userRepository) {
    suspend fun setHomeProgressTooltipFlowShown() = userSettingsRepository.updateFlag("home_progress_tooltip_flow_shown")

    suspend fun setHomeComponentsTooltipFlowShown() = userSettingsRepository.updateFlag("home_components_tooltip_flow_shown")
}
