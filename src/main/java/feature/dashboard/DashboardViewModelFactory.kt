/*
 * Dagger factories for the dashboard and learn view models. Every get resolves the providers again
 * and calls the constructor, so each call returns a new view model.
 */
package feature.dashboard

import com.xeropan.student.feature.dashboard.learn.LearnViewModel
import core.ApplicationContextHolder
import dagger.internal.Factory
import javax.inject.Provider
import user.UserRepository
import usersettings.UserSettingsRepository

class DashboardViewModelFactory(
    private val crashlytics: Provider<ApplicationContextHolder>,
    private val userRepository: Provider<UserRepository>
) : Factory<DashboardViewModelImpl> {
    override fun get() = DashboardViewModelImpl(crashlytics.get(), userRepository.get())
}

class LearnViewModelFactory(
    private val crashlytics: Provider<ApplicationContextHolder>,
    private val userRepository: Provider<UserRepository>,
    private val userSettingsRepository: Provider<UserSettingsRepository>
) : Factory<LearnViewModel> {
    /**
     * The learn view model also takes the user settings repository.
     */
    override fun get() = LearnViewModel(crashlytics.get(), userRepository.get(), userSettingsRepository.get())
}
