/*
 * Holds an error callback for the chatbot screen that answers any thrown error by calling
 * pauseLessonTimer, ignoring the error itself.
 */
package lessontimer

import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotViewModel
import kotlin.coroutines.Continuation

object LessonTimerCallbacks {
    class PauseLessonTimerRetry(continuation: Continuation<*>?, private val viewModel: ChatbotViewModel) : suspend (Throwable) -> Unit {
        override suspend fun invoke(error: Throwable) = viewModel.pauseLessonTimer()
    }
}
