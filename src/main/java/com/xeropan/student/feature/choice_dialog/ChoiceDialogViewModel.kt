/*
 * View model of the choice dialog: it starts user deletion through the base launch and keeps a
 * flag that pauses the lesson timer.
 */
package com.xeropan.student.feature.choice_dialog

import app.base.errors.BaseViewModelImpl
import app.storage.EventHandlerDispatcher
import core.ApplicationContextHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import user.UserRepository

class ChoiceDialogViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) :
    BaseViewModelImpl(crashlytics, userRepository) {

    fun deleteUser() = launch(EventHandlerDispatcher(this, 15))

    /** The lesson timer stands still while the choice is asked. */
    val timerPaused = kotlinx.coroutines.flow.MutableStateFlow(false)

    /**
     * Only sets the flag; nothing shown here sets it back to false.
     */
    fun pauseTimer() {
        timerPaused.value = true
    }
}

object UserDeletion {
    class Execute(private val viewModel: ChoiceDialogViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
        /**
         * Deletes the user through the view model's repository; the scope parameter is not read.
         */
        override suspend fun invoke(scope: CoroutineScope) = viewModel.userRepository.deleteUser()
    }
}
