package com.xeropan.student.feature.institutional_user.institutional_login

import app.base.errors.BaseViewModelImpl
import app.chatbot.ProcessErrorsAction2
import core.ApplicationContextHolder
import kotlinx.coroutines.flow.collect
import user.UserRepository

class InstitutionalLoginViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) :
    BaseViewModelImpl(crashlytics, userRepository) {

    /** Back from the login page: the user may have changed, so fetch it again. */
    /** Signs in with the institution's [token]; each user it returns is the login's result. */
    fun login(token: String) = launch(ProcessErrorsAction2(this, token))

    fun onLoginResultReturned() = launch { it.launch("refreshUser") { userRepository.refreshUser().collect() } }
}
