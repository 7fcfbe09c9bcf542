/*
 * Two factories for flash card view models. FlashCardInteractor keeps the three providers its view
 * model needs and builds a new FlashCardViewModel on each get(). FlashCardPresenter passes only
 * its first two providers on to BaseViewModelFactory.
 */
package app.flashcard

import app.di.module.BaseViewModelFactory
import app.flashcards.FlashCardViewModel
import core.ApplicationContextHolder
import dagger.internal.Factory
import javax.inject.Provider
import user.UserRepository
import usersettings.UserSettingsRepository

/** Makes the flash card screen's view model. */
class FlashCardInteractor(
    private val crashlytics: Provider<ApplicationContextHolder>, private val userRepository: Provider<UserRepository>,
    useCase: Provider<*>, imageLoader: Provider<*>, appSettings: Provider<*>, navigator: Provider<*>,
    private val userSettingsRepository: Provider<UserSettingsRepository>, flashCardProgress: Provider<*>
) : Factory<FlashCardViewModel> {
    /**
     * Each provider is read at call time, so a view model made later gets whatever the providers
     * supply then.
     */
    override fun get() = FlashCardViewModel(crashlytics.get(), userRepository.get(), userSettingsRepository.get())
}

/** Makes the view model of the flash card's progress. */
class FlashCardPresenter(
    crashlytics: Provider<ApplicationContextHolder>, userRepository: Provider<UserRepository>, flashCardProgress: Provider<*>,
    analyticsTracker: Provider<*>
) : BaseViewModelFactory(crashlytics, userRepository)
