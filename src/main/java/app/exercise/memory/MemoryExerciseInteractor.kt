package app.exercise.memory

import app.di.module.BaseViewModelFactory
import core.ApplicationContextHolder
import javax.inject.Provider
import user.UserRepository

/** Makes the memory exercise screen's view model. */
class MemoryExerciseInteractor(crashlytics: Provider<ApplicationContextHolder>, userRepository: Provider<UserRepository>, exerciseRepository: Provider<*>,
    coroutineContext: Provider<*>, useCase: Provider<*>, appSettings: Provider<*>, analyticsTracker: Provider<*>) :
    BaseViewModelFactory(crashlytics, userRepository)
