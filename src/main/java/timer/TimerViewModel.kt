/*
 * Shows the time spent learning as a read-only state flow fed by the learning timer. startTimer
 * hands launch a dispatcher built on this view model. TimerStart's Execute collects
 * learningTimer.start() and copies each emission's elapsedMillis into the private flow, which only
 * this class writes.
 */
package timer

import app.base.errors.BaseViewModelImpl
import app.storage.EventHandlerDispatcher
import app.stream.StreamSource
import core.ApplicationContextHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import user.UserRepository

/** Counts the time spent learning on the learning timer. */
class TimerViewModel(
    crashlytics: ApplicationContextHolder,
    userRepository: UserRepository,
    private val learningTimer: StreamSource,
) : BaseViewModelImpl(crashlytics, userRepository) {

    /**
     * Holds 0 until the first tick. It stays mutable only inside this class, so screens can read
     * elapsedMillis but not change it.
     */
    private val _elapsedMillis = MutableStateFlow(0L)

    /** The learning time counted so far, updated on each tick. */
    val elapsedMillis: StateFlow<Long> = _elapsedMillis

    fun startTimer() = launch(EventHandlerDispatcher(this, 10))

    object TimerStart {
        class Execute(private val viewModel: TimerViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
            /**
             * collect suspends until the timer stream completes, so this step lasts as long as the
             * timer keeps emitting.
             */
            override suspend fun invoke(scope: CoroutineScope) =
                viewModel.learningTimer.start().collect { viewModel._elapsedMillis.value = it.elapsedMillis }
        }
    }
}
