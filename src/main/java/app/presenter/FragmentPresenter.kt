package app.presenter

import app.di.module.BaseViewModelFactory
import core.ApplicationContextHolder
import javax.inject.Provider
import user.UserRepository

/** Makes the what-is-on-the-picture exercise screen's view model. */
class FragmentPresenter<T>(crashlytics: Provider<ApplicationContextHolder>, userRepository: Provider<UserRepository>, exerciseRepository: Provider<*>,
    coroutineContext: Provider<*>, useCase: Provider<*>, imageLoader: Provider<*>, appSettings: Provider<*>, navigator: Provider<*>,
    analyticsTracker: Provider<*>) :
    BaseViewModelFactory(crashlytics, userRepository)
