/*
 * Grades a spoken answer. EvaluationRequest trims both the current transcript and the expected
 * answer, then stores an Evaluation of whether they match, ignoring case, in the answer holder.
 * onEvaluationRequested launches with a TwoArgDispatcher carrying the onFinished callback.
 * SpeakingTask's handler does nothing with an error, so a failed evaluation leaves the previous
 * answer in place.
 */
package speaking

import answers.AnswerHolder
import app.base.errors.BaseViewModelImpl
import app.storage.TwoArgDispatcher
import core.ApplicationContextHolder
import grading.Evaluation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserRepository

/** A speaking exercise: the transcript is evaluated against the expected answer. */
class SpeakingViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository, val expectedAnswer: String) :
    BaseViewModelImpl(crashlytics, userRepository) {

    val transcript = MutableStateFlow("")
    val answer = AnswerHolder()

    fun onEvaluationRequested(onFinished: () -> Unit) = launch(TwoArgDispatcher(1, this, onFinished))
}

class EvaluationRequest(private val viewModel: SpeakingViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val said = viewModel.transcript.value.trim()
        // Example: transcript " Hello " against expected "hello" gives a match, while "hello
        // there" does not.
        viewModel.answer.current = Evaluation(said.equals(viewModel.expectedAnswer.trim(), ignoreCase = true))
    }
}

/** Error handlers of the speaking exercise; kind 3 drops a failed evaluation. */
class SpeakingTask(private val kind: Int, continuation: Continuation<*>?) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {}
}
