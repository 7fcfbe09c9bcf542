package profile

import app.base.errors.BaseViewModelImpl
import app.storage.EventHandlerDispatcher
import core.ApplicationContextHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import user.UserRepository
import usersettings.UserSettingsRepository

class ProfileViewModel(
    crashlytics: ApplicationContextHolder,
    userRepository: UserRepository,
    val userSettingsRepository: UserSettingsRepository,
) : BaseViewModelImpl(crashlytics, userRepository) {

    fun updateProfileSettingsTooltipFlowShownUserSetting() = launch(EventHandlerDispatcher(this, 4))

    val dialogs = action.createActionFlow<dialog.DialogContent>()

    fun showDialog(content: dialog.DialogContent) = dialogs.send(content)
}

object TooltipFlowUpdate {
    class Execute(private val viewModel: ProfileViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = viewModel.userSettingsRepository.updateProfileSettingsTooltipFlowShown()
    }
}
