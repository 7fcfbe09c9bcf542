package permissions

import chatbotmodel.AiChatbotModel
import chatbotmodel.ChatbotRoundModel
import com.xeropan.student.feature.dashboard.learning.chatbot.Chatbot

/**
 * The chat backend: the chatbots, and one round of a conversation per call.
 */
interface ChatApi {
    suspend fun getChatbot(chatbotId: String): Chatbot

    suspend fun sendStandardMessage(chatbotId: String, sessionId: String, text: String?, action: String): ChatbotRoundModel

    suspend fun sendAiMessage(chatbotId: String, sessionId: String, text: String?, action: String): AiChatbotModel
}
