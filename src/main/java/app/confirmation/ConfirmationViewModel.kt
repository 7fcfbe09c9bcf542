/*
 * onYesButtonClicked hands the base view model's launch an EventDispatcher. YesClick holds a
 * handler that sends Unit to confirmations and an error handler that shows a failure on the
 * screen.
 */
package app.confirmation

import action.createActionFlow
import app.base.errors.BaseViewModelImpl
import app.rendato.EventDispatcher
import core.ApplicationContextHolder
import kotlinx.coroutines.CoroutineScope
import user.UserRepository
import kotlin.coroutines.Continuation

/** A yes/no confirmation: yes confirms, and the dialog closes with that answer. */
class ConfirmationViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) : BaseViewModelImpl(crashlytics, userRepository) {
    /**
     * The buffer is unbounded, so a confirmation sent before the dialog collects is kept, not
     * dropped.
     */
    val confirmations = createActionFlow<Unit>()

    /**
     * Each click builds and starts a new launch and returns its Job.
     */
    fun onYesButtonClicked() = launch(EventDispatcher(this, 14))

    object YesClick {
        class ErrorHandler(continuation: Continuation<*>?, private val viewModel: ConfirmationViewModel) : suspend (Throwable) -> Unit {
            override suspend fun invoke(error: Throwable) = viewModel.showError(error)
        }

        class Handler(continuation: Continuation<*>?, private val viewModel: ConfirmationViewModel) : suspend (CoroutineScope) -> Unit {
            override suspend fun invoke(scope: CoroutineScope) = viewModel.confirmations.send(Unit)
        }
    }
}
