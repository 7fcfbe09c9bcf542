/*
 * Holds the fill-the-gap answer type and a ViewModelProvider factory that builds
 * FillTheGapViewModel from the context holder and user repository providers.
 */
package fillthegap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.xeropan.student.feature.dashboard.learning.exercise.fill_the_gap.FillTheGapViewModel
import core.ApplicationContextHolder
import javax.inject.Provider
import user.UserRepository

/** An answer that can fill the gap. */
data class FillTheGapAnswer(val id: Long, val text: String)

/** Builds the fill-the-gap view model from the app's providers. */
class FillTheGapPresenterFactory(
    private val applicationContextHolderProvider: Provider<ApplicationContextHolder>,
    private val userRepositoryProvider: Provider<UserRepository>,
    exerciseTrackerProvider: Provider<*>,
    errorHandlerProvider: Provider<*>,
    coroutineContextProvider: Provider<*>,
    loaderProvider: Provider<*>,
    useCaseProvider: Provider<*>,
    preferencesProvider: Provider<*>,
    dispatcherProvider: Provider<*>
) : ViewModelProvider.Factory {
    /**
     * modelClass is never consulted: each call builds a new FillTheGapViewModel, and the unchecked
     * cast returns it as whatever T was requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        FillTheGapViewModel(applicationContextHolderProvider.get(), userRepositoryProvider.get()) as T
}
