package app.expression

import app.di.module.BaseViewModelFactory
import core.ApplicationContextHolder
import javax.inject.Provider
import user.UserRepository

/** Makes the expression item screen's view model. */
class ExpressionItemPresenterDependencies(crashlytics: Provider<ApplicationContextHolder>, userRepository: Provider<UserRepository>, imageLoader: Provider<*>,
    useCase: Provider<*>, lessonRepository: Provider<*>) :
    BaseViewModelFactory(crashlytics, userRepository)
