package com.xeropan.student.feature.institutional_user.institutional_login

import action.createActionFlow
import app.base.errors.BaseViewModelImpl
import app.chatbot.ProcessErrorsAction2
import core.ApplicationContextHolder
import kotlinx.coroutines.flow.collect
import user.UserRepository

class InstitutionalLoginViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) :
    BaseViewModelImpl(crashlytics, userRepository) {

    /** The login pages to open, one for each accepted code. */
    val loginPage = createActionFlow<String>()

    /** Signs in with the institution's [token]; an accepted one goes on to its login page. */
    fun login(token: String) = launch(ProcessErrorsAction2(this, token))

    /** Back from the login page: the user may have changed, so fetch it again. */
    fun onLoginResultReturned() = launch { it.launch("refreshUser") { userRepository.refreshUser().collect() } }
}
