/*
 * onTooltipFlowShown starts a launch with an EventDispatcher for this view model.
 * PracticeTooltip.MarkShown is a block whose invoke calls
 * updatePracticeComponentsTooltipFlowShown, which writes the flag through the user settings
 * repository.
 */
package app.practice

import app.base.errors.BaseViewModelImpl
import app.rendato.EventDispatcher
import core.ApplicationContextHolder
import kotlinx.coroutines.CoroutineScope
import user.UserRepository
import usersettings.UserSettingsRepository
import kotlin.coroutines.Continuation

/** The practice components: once their tooltip flow has shown, the user setting keeps it from showing again. */
class PracticeComponentsViewModel(
    crashlytics: ApplicationContextHolder,
    userRepository: UserRepository,
    private val userSettingsRepository: UserSettingsRepository
) : BaseViewModelImpl(crashlytics, userRepository) {
    fun onTooltipFlowShown() = launch(EventDispatcher(this, 3))

    /**
     * Suspends until updateFlag returns. The key string is the only link to the stored setting, so
     * editing it changes which flag is written.
     */
    suspend fun updatePracticeComponentsTooltipFlowShown() =
        userSettingsRepository.updateFlag("practice_components_tooltip_flow_shown")
}

object PracticeTooltip {
    class MarkShown(private val viewModel: PracticeComponentsViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
        /**
         * The scope is ignored, and the result is that of the flag update.
         */
        override suspend fun invoke(scope: CoroutineScope) = viewModel.updatePracticeComponentsTooltipFlowShown()
    }
}
