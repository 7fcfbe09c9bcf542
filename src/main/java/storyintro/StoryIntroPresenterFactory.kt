package storyintro

import app.di.module.BaseViewModelFactory
import core.ApplicationContextHolder
import javax.inject.Provider
import user.UserRepository

/** Makes the story intro screen's view model. */
class StoryIntroPresenterFactory(preferences: Provider<*>, crashlytics: Provider<ApplicationContextHolder>, userRepository: Provider<UserRepository>) :
    BaseViewModelFactory(crashlytics, userRepository)
