/*
 * Trial screen state held as two flags, loginStarted and unlocked. onTrialLoginStarted and
 * startNeptunTokenVerification each hand launch a dispatcher built on this view model, and the
 * second also carries the token. TrialLoginStart's Execute raises loginStarted and its HandleError
 * sends failures to showError. TokenVerification's Execute sets unlocked to the result of
 * NeptunSignIn.verify.
 */
package trial

import app.base.errors.BaseViewModelImpl
import app.storage.EventHandlerDispatcher
import app.storage.TwoArgDispatcher
import core.ApplicationContextHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import signin.NeptunSignIn
import user.UserRepository

/** The trial: its login starts the Neptun sign-in, whose token must be verified to unlock it. */
class TrialViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) :
    BaseViewModelImpl(crashlytics, userRepository) {

    val loginStarted = MutableStateFlow(false)
    /**
     * Assigned from each verification result, so a later false result locks the trial again.
     */
    val unlocked = MutableStateFlow(false)

    fun onTrialLoginStarted() = launch(EventHandlerDispatcher(this, 9))

    fun startNeptunTokenVerification(token: String) = launch(TwoArgDispatcher(4, this, token))
}

object TrialLoginStart {
    class HandleError(private val viewModel: TrialViewModel, continuation: Continuation<*>?) : suspend (Throwable) -> Unit {
        override suspend fun invoke(error: Throwable) = viewModel.showError(error)
    }

    class Execute(private val viewModel: TrialViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Nothing resets this flag to false, so it stays true for the rest of the view model's
            // life.
            viewModel.loginStarted.value = true
        }
    }
}

object TokenVerification {
    class Execute(private val viewModel: TrialViewModel, private val token: String, continuation: Continuation<*>?) :
        suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Suspends until NeptunSignIn.verify returns. The flag changes only after that, so it
            // keeps its old value while verification is running.
            viewModel.unlocked.value = NeptunSignIn.verify(token)
        }
    }
}
