package app.base.errors

import androidx.lifecycle.ViewModel
import com.xeropan.student.network.error.ErrorInfo
import core.ApplicationContextHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import user.UserRepository

/** Base of the screens' view models: named launches and flows run through the error pipeline. */
open class BaseViewModelImpl(
    crashlytics: ApplicationContextHolder,
    val userRepository: UserRepository
) : ViewModel(), ErrorProcessor {

    val errorReporter = crashlytics

    /** An error emitted before its screen collects waits for it. */
    override val errorEvents: MutableSharedFlow<ErrorInfo> = MutableSharedFlow<ErrorInfo>().let { flow ->
        object : MutableSharedFlow<ErrorInfo> by flow {
            override suspend fun emit(value: ErrorInfo) {
                flow.subscriptionCount.first { it > 0 }
                flow.emit(value)
            }
        }
    }

    override val events = MutableSharedFlow<AuthEvent>()

    /** The error the screen shows, set by [showError]. */
    val shownError = MutableStateFlow<Throwable?>(null)

    override fun showError(error: Throwable) {
        shownError.value = error
    }

    /** Lets [configure] name, group and guard the launches, then starts them. */
    fun launch(configure: (ErrorProcessor.Scope) -> Any?): Job =
        ErrorProcessor.Scope(this).also { configure(it) }.start()

    /** Retries [flow] with backoff, then hands its failure to the error pipeline as [configure] sets it up. */
    fun <T : Any> handleErrors(flow: Flow<T>, configure: (ErrorProcessor.Scope) -> Any?): Flow<T> =
        ErrorProcessor.Scope(this).also { configure(it) }.guard(flow)
}
