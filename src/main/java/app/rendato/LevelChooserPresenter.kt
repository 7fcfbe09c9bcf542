/*
 * Builds the level chooser's view model for a ViewModelProvider. On each create call it takes a
 * fresh value from the context-holder, user and level-progression providers and passes them, in
 * that order, to LevelChooserViewModelImpl.
 */
package app.rendato

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.levels.LevelProgressionRepository
import com.xeropan.student.feature.dashboard.level_chooser.LevelChooserViewModelImpl
import core.ApplicationContextHolder
import javax.inject.Provider
import user.UserRepository

/**
 * Builds the level chooser's view model from the app's providers.
 */
class LevelChooserPresenter(
    private val applicationContextHolderProvider: Provider<ApplicationContextHolder>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val levelRepositoryProvider: Provider<LevelProgressionRepository>,
    apiServiceProvider: Provider<*>,
    dispatcherProvider: Provider<*>
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked, so a LevelChooserViewModelImpl comes back whatever modelClass asks
     * for, and a mismatch only throws where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LevelChooserViewModelImpl(
        applicationContextHolderProvider.get(), userRepositoryProvider.get(), levelRepositoryProvider.get()
    ) as T
}
