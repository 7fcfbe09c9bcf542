package app.chatbot

import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotViewModel
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotViewModelImpl
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Reads a message aloud, as the launch of ProcessErrorsAction. */
internal class TextToSpeechForMessageAction(val owner: ChatbotViewModelImpl, val text: String, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.speak(text)
}

/** The launches that keep the AI chatbot's tooltip from showing again. */
object ChatbotTooltip {
    /** Saving the flag is retried the next time; its failure is not shown. */
    class ErrorHandler(val kind: Int, continuation: Continuation<*>?) : suspend (Throwable) -> Unit {
        override suspend fun invoke(error: Throwable) = Unit
    }

    class MarkShown(continuation: Continuation<*>?, private val viewModel: ChatbotViewModel) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = viewModel.updateAiChatbotTooltipShown()
    }
}
