package correction

import app.base.errors.BaseViewModelImpl
import core.ApplicationContextHolder
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserRepository
import kotlin.coroutines.Continuation

/** The correction of the learner's message, asked of [corrector]. */
class CorrectionViewModel(
    crashlytics: ApplicationContextHolder,
    userRepository: UserRepository,
    private val corrector: suspend (String) -> String?
) : BaseViewModelImpl(crashlytics, userRepository) {
    val correction = MutableStateFlow<String?>(null)
    var message = ""

    suspend fun correctMessage() {
        correction.value = corrector(message)
    }
}

object CorrectionCallbacks {
    class CorrectMessageRetry(private val viewModel: CorrectionViewModel, continuation: Continuation<*>?) : suspend (Throwable) -> Unit {
        override suspend fun invoke(error: Throwable) = viewModel.correctMessage()
    }
}
