/*
 * A suspend function object that, when invoked in a coroutine scope, records through the
 * ChatbotViewModel that the chatbot tutorial is finished; the continuation argument is not kept.
 */
package handlers

import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Saves that the chatbot tutorial is finished. */
object ChatbotTutorialUpdate {
    class Execute(continuation: Continuation<*>?, private val viewModel: ChatbotViewModel) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = viewModel.updateChatbotTutorialFinished()
    }
}
