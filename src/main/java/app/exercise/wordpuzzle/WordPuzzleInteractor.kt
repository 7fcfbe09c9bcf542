package app.exercise.wordpuzzle

import app.di.module.BaseViewModelFactory
import core.ApplicationContextHolder
import javax.inject.Provider
import user.UserRepository

/** Makes the word puzzle exercise screen's view model. */
class WordPuzzleInteractor(crashlytics: Provider<ApplicationContextHolder>, userRepository: Provider<UserRepository>, exerciseRepository: Provider<*>,
    coroutineContext: Provider<*>, analyticsTracker: Provider<*>) :
    BaseViewModelFactory(crashlytics, userRepository)
