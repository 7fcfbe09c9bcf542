package app.matchpairs

import app.di.module.BaseViewModelFactory
import core.ApplicationContextHolder
import javax.inject.Provider
import user.UserRepository

/** Makes the match-the-pairs exercise screen's view model. */
class MatchThePairsPresenter(crashlytics: Provider<ApplicationContextHolder>, userRepository: Provider<UserRepository>, errorHandler: Provider<*>, coroutineContext: Provider<*>, dispatcher: Provider<*>) :
    BaseViewModelFactory(crashlytics, userRepository)
