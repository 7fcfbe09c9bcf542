package oddoneout

import app.di.module.BaseViewModelFactory
import core.ApplicationContextHolder
import javax.inject.Provider
import user.UserRepository

/** Makes the odd-one-out exercise screen's view model. */
class OddOneOutPresenterFactory(crashlytics: Provider<ApplicationContextHolder>, userRepository: Provider<UserRepository>, errorHandler: Provider<*>, coroutineContext: Provider<*>, dispatcher: Provider<*>) :
    BaseViewModelFactory(crashlytics, userRepository)
