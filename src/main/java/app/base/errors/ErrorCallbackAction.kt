/*
 * Wraps a deferred error or login callback as a no-argument function that can be stored and run
 * later. invoke casts the untyped target and argument by id, so the types passed at construction
 * must match what that id expects, or the cast throws.
 */
package app.base.errors

import androidx.lifecycle.viewModelScope
import app.login.ThirdPartyLoginResult
import app.state.LoginResultHolder
import com.xeropan.student.feature.onboarding.third_party_login.ThirdPartyLoginFragment
import kotlinx.coroutines.launch

// Id 0 reports the handler's error group; any other id hands the stored login result to the fragment's view model
class ErrorCallbackAction(
    private val id: Int,
    private val target: Any?,
    private val argument: Any?
) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                val viewModel = target as BaseViewModelImpl
                val errorHandler = argument as ErrorProcessor.Scope
                viewModel.viewModelScope.launch {
                    // reportErrorsInGroup suspends, so it runs in the view model's scope. It
                    // passes the newest stored error in the group to that error's handler.
                    reportErrorsInGroup(errorHandler.groupKey())
                }
            }
            else -> {
                val fragment = target as ThirdPartyLoginFragment
                val result = argument as LoginResultHolder<*>
                // Throws if the holder's value is null or is not a third-party login result.
                fragment.viewModel().setResult(result.value!! as ThirdPartyLoginResult)
            }
        }
    }
}
