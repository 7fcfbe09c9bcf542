package storeerror

import app.di.module.BaseViewModelFactory
import core.ApplicationContextHolder
import javax.inject.Provider
import user.UserRepository

/** Makes the store error screen's view model. */
class StoreErrorViewModelFactory(crashlytics: Provider<ApplicationContextHolder>, userRepository: Provider<UserRepository>) :
    BaseViewModelFactory(crashlytics, userRepository)
