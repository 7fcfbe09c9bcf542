/*
 * onLikeTooltipShown starts a launch through the inherited launch with an EventDispatcher for this
 * view model. FlashCardTooltip.MarkLikeShown is a block whose invoke calls
 * updateFlashCardLikeTooltipShown, which writes the flag through the user settings repository.
 */
package app.flashcards

import app.base.errors.BaseViewModelImpl
import app.rendato.EventDispatcher
import core.ApplicationContextHolder
import kotlinx.coroutines.CoroutineScope
import user.UserRepository
import usersettings.UserSettingsRepository
import kotlin.coroutines.Continuation

/** A flash card: once its like tooltip has shown, the user setting keeps it from showing again. */
class FlashCardViewModel(
    crashlytics: ApplicationContextHolder,
    userRepository: UserRepository,
    private val userSettingsRepository: UserSettingsRepository
) : BaseViewModelImpl(crashlytics, userRepository) {
    fun onLikeTooltipShown() = launch(EventDispatcher(this, 10))

    /**
     * Suspends until updateFlag returns. The key string is the only link to the stored setting, so
     * editing it changes which flag gets written.
     */
    suspend fun updateFlashCardLikeTooltipShown() = userSettingsRepository.updateFlag("flash_card_like_tooltip_shown")
}

object FlashCardTooltip {
    class MarkLikeShown(private val viewModel: FlashCardViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
        /**
         * The scope is ignored and the result is that of the update.
         */
        override suspend fun invoke(scope: CoroutineScope) = viewModel.updateFlashCardLikeTooltipShown()
    }
}
