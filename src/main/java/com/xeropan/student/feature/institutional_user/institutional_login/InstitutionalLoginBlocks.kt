package com.xeropan.student.feature.institutional_user.institutional_login

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import signin.InstitutionSignIn

/** The public-administration login with the institution's code: the address of its login page. */
class InitiatePublicAdministrationLogin(
    continuation: Continuation<*>?, viewModel: InstitutionalLoginViewModel, private val token: String
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = InstitutionSignIn.loginPage(token)
}

/** Hands the login page on to the screen, which opens it; its result comes back through ResultCallback 1. */
class InstitutionalLoginCollector(private val viewModel: InstitutionalLoginViewModel, continuation: Continuation<*>?) :
    suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? = viewModel.loginPage.send(value as String)
}
