package microphone

import app.di.module.BaseViewModelFactory
import core.ApplicationContextHolder
import javax.inject.Provider
import user.UserRepository

/** Makes the microphone permission screen's view model. */
class MicrophonePermissionPresenterFactory(crashlytics: Provider<ApplicationContextHolder>, userRepository: Provider<UserRepository>) :
    BaseViewModelFactory(crashlytics, userRepository)
