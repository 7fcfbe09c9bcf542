package app.singlechoice

import app.di.module.BaseViewModelFactory
import core.ApplicationContextHolder
import javax.inject.Provider
import user.UserRepository

/** Makes the single-choice exercise screen's view model. */
class SingleChoicePresenter(crashlytics: Provider<ApplicationContextHolder>, userRepository: Provider<UserRepository>, errorHandler: Provider<*>,
    coroutineContext: Provider<*>, useCase: Provider<*>, preferences: Provider<*>, dispatcher: Provider<*>) :
    BaseViewModelFactory(crashlytics, userRepository)
