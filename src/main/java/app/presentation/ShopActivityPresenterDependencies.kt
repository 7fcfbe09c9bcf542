package app.presentation

import app.di.module.BaseViewModelFactory
import core.ApplicationContextHolder
import javax.inject.Provider
import user.UserRepository

/** Makes the shop activity screen's view model. */
class ShopActivityPresenterDependencies(crashlytics: Provider<ApplicationContextHolder>, userRepository: Provider<UserRepository>, eventLogger: Provider<*>,
    apiService: Provider<*>, eventBus: Provider<*>, eventLoggerModule: Provider<*>) :
    BaseViewModelFactory(crashlytics, userRepository)
