package timer

import app.base.errors.BaseViewModelImpl
import core.ApplicationContextHolder
import user.UserRepository

/** The lesson timer; its failed requests are shown through showError. */
class LessonTimerViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) : BaseViewModelImpl(crashlytics, userRepository)
