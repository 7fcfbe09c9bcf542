package familyinfo

import app.di.module.BaseViewModelFactory
import core.ApplicationContextHolder
import javax.inject.Provider
import user.UserRepository

/** Makes the family product info screen's view model. */
class FamilyProductInfoPresenterFactory(crashlytics: Provider<ApplicationContextHolder>, userRepository: Provider<UserRepository>) :
    BaseViewModelFactory(crashlytics, userRepository)
