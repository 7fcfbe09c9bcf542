package sales

import app.base.errors.BaseViewModelImpl
import core.ApplicationContextHolder
import user.UserRepository

/** The sales intro; its failed requests are shown through showError. */
class SalesIntroViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) : BaseViewModelImpl(crashlytics, userRepository)
