/*
 * Signs the user in through Google and then loads their user record. login stores whatever the
 * sign-in call returns in account, then waits for the repository's refreshed user. Both the login
 * button and setResult launch with an ActionDispatcher. The Execute and StartGoogleLogin callables
 * each run login, while both HandleError classes pass failures to showError.
 */
package login

import android.app.Activity
import app.base.errors.BaseViewModelImpl
import app.dispatch3.ActionDispatcher
import core.ApplicationContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import signin.GoogleSignIn
import user.UserRepository
import kotlin.coroutines.Continuation

/** Third-party (Google) login: the signed-in account, then the user fetched for it. */
class LoginViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) : BaseViewModelImpl(crashlytics, userRepository) {
    /**
     * Null until a sign-in returns, then holds the value the sign-in call gave back.
     */
    val account = MutableStateFlow<String?>(null)

    fun onLoginButtonClicked() = launch(ActionDispatcher(this, 8))

    /** A login option was chosen: Google is the only one, logged in with as its button would. */
    fun setResult(result: app.login.ThirdPartyLoginResult) = onLoginButtonClicked()

    suspend fun login() {
        account.value = GoogleSignIn.signIn()
        // first() suspends until the refreshed user flow emits once, so login returns only after
        // the user has been fetched again.
        userRepository.refreshUser().first()
    }

    object LoginClick {
        class Execute(private val viewModel: LoginViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
            override suspend fun invoke(scope: CoroutineScope) = viewModel.login()
        }

        class HandleError(private val viewModel: LoginViewModel, continuation: Continuation<*>?) : suspend (Throwable) -> Unit {
            override suspend fun invoke(error: Throwable) = viewModel.showError(error)
        }
    }
}

object LoginActions {
    class StartGoogleLogin(private val viewModel: LoginViewModel, val activity: Activity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope) = viewModel.login()
    }

    class HandleError(private val viewModel: LoginViewModel, continuation: Continuation<*>?) : suspend (Throwable) -> Unit {
        override suspend fun invoke(error: Throwable) = viewModel.showError(error)
    }
}
