/*
 * Keeps the days of the current streak in a state flow and loads them from the streak backend.
 * getStreakHistory hands launch a dispatcher built on this view model. HistoryLoad's Execute
 * replaces history with the backend's list, and HandleError passes any failure to showError.
 */
package streak

import app.base.errors.BaseViewModelImpl
import app.dispatch3.ActionDispatcher
import backend.StreakBackend
import core.ApplicationContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserRepository
import java.time.LocalDate
import kotlin.coroutines.Continuation

/** The streak screens: the learned days of the current streak. */
class StreakViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) : BaseViewModelImpl(crashlytics, userRepository) {
    /**
     * Empty until the first load succeeds, and a failed load leaves the last list in place.
     */
    val history = MutableStateFlow<List<LocalDate>>(emptyList())

    fun getStreakHistory() = launch(ActionDispatcher(this, 10))

    object HistoryLoad {
        class Execute(private val viewModel: StreakViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
            override suspend fun invoke(scope: CoroutineScope) {
                // LocalDate.now() is read on each run, so the backend is asked about the day of
                // the load rather than the day the view model was created.
                viewModel.history.value = StreakBackend.history(LocalDate.now())
            }
        }

        class HandleError(private val viewModel: StreakViewModel, continuation: Continuation<*>?) : suspend (Throwable) -> Unit {
            override suspend fun invoke(error: Throwable) = viewModel.showError(error)
        }
    }
}
