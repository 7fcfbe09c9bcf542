/*
 * Records that the validation sheet's dragging tooltip was shown. The view model holds the user
 * settings repository, and DraggingTooltipUpdate.Execute calls that repository to store the flag.
 */
package app.dispatch3

import app.base.errors.BaseViewModelImpl
import core.ApplicationContextHolder
import kotlinx.coroutines.CoroutineScope
import user.UserRepository
import usersettings.UserSettingsRepository
import kotlin.coroutines.Continuation

/** The validation sheet under an exercise; it remembers that its dragging tooltip was shown. */
class ValidationSheetViewModel(
    crashlytics: ApplicationContextHolder,
    userRepository: UserRepository,
    val userSettingsRepository: UserSettingsRepository,
) : BaseViewModelImpl(crashlytics, userRepository) {

    fun onDraggingTooltipShown() = launch(ActionDispatcher(this, 0))
}

object DraggingTooltipUpdate {
    class Execute(private val viewModel: ValidationSheetViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
        /**
         * Its result is whatever the repository update returns. A failure there propagates to the
         * coroutine that invokes it.
         */
        override suspend fun invoke(scope: CoroutineScope) = viewModel.userSettingsRepository.updateValidationSheetDraggingTooltipShown()
    }
}
