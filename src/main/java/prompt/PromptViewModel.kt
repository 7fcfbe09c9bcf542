/*
 * Dismisses a prompt from its secondary button. The click launches with an EventHandlerDispatcher,
 * SecondaryClick.Execute sets dismissed to true, and SecondaryClick.HandleError sends any failure
 * to showError.
 */
package prompt

import app.base.errors.BaseViewModelImpl
import app.storage.EventHandlerDispatcher
import core.ApplicationContextHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserRepository

/** A prompt whose secondary button dismisses it. */
class PromptViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) :
    BaseViewModelImpl(crashlytics, userRepository) {

    /**
     * Only ever set to true in this code and never reset, so once dismissed the view model stays
     * dismissed.
     */
    val dismissed = MutableStateFlow(false)

    fun onSecondaryButtonClicked() = launch(EventHandlerDispatcher(this, 7))

    object SecondaryClick {
        class HandleError(private val viewModel: PromptViewModel, continuation: Continuation<*>?) : suspend (Throwable) -> Unit {
            override suspend fun invoke(error: Throwable) = viewModel.showError(error)
        }

        class Execute(private val viewModel: PromptViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
            override suspend fun invoke(scope: CoroutineScope) {
                viewModel.dismissed.value = true
            }
        }
    }
}
