/*
 * Keeps the chatbot tab's badge state in chatbotBadgeVisible. updateBottomNavigationViewBadges
 * starts a launch with an EventDispatcher for this view model. BadgeUpdate.Update sets the flow to
 * the negation of the repository's tooltip-shown flag, and BadgeUpdate.ErrorHandler hands a
 * failure to showError.
 */
package app.main

import app.base.errors.BaseViewModelImpl
import app.rendato.EventDispatcher
import appsettings.AppSettingsRepository
import core.ApplicationContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserRepository
import kotlin.coroutines.Continuation

/** The main screen's bottom navigation: the chatbot tab shows a badge until the AI chatbot tooltip was seen. */
class MainViewModel(
    crashlytics: ApplicationContextHolder,
    userRepository: UserRepository,
    private val appSettingsRepository: AppSettingsRepository
) : BaseViewModelImpl(crashlytics, userRepository) {
    /**
     * Starts false, so no badge shows until an update has run.
     */
    val chatbotBadgeVisible = MutableStateFlow(false)

    fun updateBottomNavigationViewBadges() = launch(EventDispatcher(this, 1))

    object BadgeUpdate {
        class ErrorHandler(private val viewModel: MainViewModel, continuation: Continuation<*>?) : suspend (Throwable) -> Unit {
            /**
             * The throwable goes unchanged to the inherited showError.
             */
            override suspend fun invoke(error: Throwable) = viewModel.showError(error)
        }

        class Update(private val viewModel: MainViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
            override suspend fun invoke(scope: CoroutineScope) {
                // For example, a tooltip not yet shown (false) makes the badge visible (true). The
                // nested class can read the private repository because it is declared inside
                // MainViewModel.
                viewModel.chatbotBadgeVisible.value = !viewModel.appSettingsRepository.isAiChatbotTooltipShown()
            }
        }
    }
}
