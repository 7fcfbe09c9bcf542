package com.xeropan.student.feature.institutional_user.institutional_login

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The public-administration login again (ProcessErrorsAction2's retry): the signed-in user is fetched anew. */
class InitiatePublicAdministrationLogin(
    continuation: Continuation<*>?, private val viewModel: InstitutionalLoginViewModel, private val token: String
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = viewModel.userRepository.refreshUser()
}

/** Receives each user the login returns, as the result of the login page. */
class InstitutionalLoginCollector(private val viewModel: InstitutionalLoginViewModel, continuation: Continuation<*>?) :
    suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? = viewModel.onLoginResultReturned()
}
