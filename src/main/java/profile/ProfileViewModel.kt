/*
 * Backs the profile screen. fetchUserWithLearningResults loads the user into the user flow under
 * its own label. showDialog pushes dialog contents to the dialogs action flow. The tooltip update
 * launches with an EventHandlerDispatcher, and TooltipFlowUpdate.Execute records the profile
 * settings tooltip flow as shown through the settings repository.
 */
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
    /**
     * Null until fetchUserWithLearningResults has loaded the user.
     */
    val user = kotlinx.coroutines.flow.MutableStateFlow<com.xeropan.student.model.user.User?>(null)

    /** The user the profile shows, with their level. */
    fun fetchUserWithLearningResults() = launch {
        app.dispatch3.CodedFunction1(this, 6)(it)
        it.launch("fetchUserWithLearningResults") { user.value = userRepository.getUser() }
    }

    fun showDialog(content: dialog.DialogContent) = dialogs.send(content)
}

object TooltipFlowUpdate {
    class Execute(private val viewModel: ProfileViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = viewModel.userSettingsRepository.updateProfileSettingsTooltipFlowShown()
    }
}
