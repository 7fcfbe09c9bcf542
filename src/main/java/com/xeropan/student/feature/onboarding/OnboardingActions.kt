/*
 * Two suspend blocks act on an OnboardingViewModel. One passes a failure to showError; the other
 * reads the user from the repository into the view model's user state.
 */
package com.xeropan.student.feature.onboarding

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The launch blocks of onboarding's user-data load. */
object OnboardingActions {
    class ErrorHandler(private val viewModel: OnboardingViewModel, continuation: Continuation<*>?) : suspend (Throwable) -> Unit {
        override suspend fun invoke(error: Throwable) = viewModel.showError(error)
    }

    class FetchUserData(private val viewModel: OnboardingViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            viewModel.user.value = viewModel.userRepository.getUser()
        }
    }
}
