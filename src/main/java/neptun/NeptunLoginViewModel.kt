package neptun

import app.base.errors.BaseViewModelImpl
import core.ApplicationContextHolder
import user.UserRepository

/** The public-administration (Neptun) login; its failed requests are shown through showError. */
class NeptunLoginViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) : BaseViewModelImpl(crashlytics, userRepository)
