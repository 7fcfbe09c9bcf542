package storyanalytics

import app.di.module.BaseViewModelFactory
import core.ApplicationContextHolder
import javax.inject.Provider
import user.UserRepository

/** Makes the story intro's analytics screen's view model. */
class StoryIntroAnalyticsFactory(crashlytics: Provider<ApplicationContextHolder>, userRepository: Provider<UserRepository>) :
    BaseViewModelFactory(crashlytics, userRepository)
