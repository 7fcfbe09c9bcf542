/*
 * Turns one outgoing chat message into the backend's reply model, with one repository for each
 * kind of chatbot. The generic parameter ties each implementation to its chatbot type, so a
 * ChatbotRepository<AiChatbot> only accepts an AiChatbot. Both implementations pass the bot's id,
 * the session, the message text and the action's name to ChatApi.
 */
package chatbotrepository

import app.chatbot.OutgoingMessage
import chatbotmodel.ChatbotModel
import com.xeropan.student.feature.dashboard.learning.chatbot.AiChatbot
import com.xeropan.student.feature.dashboard.learning.chatbot.Chatbot
import com.xeropan.student.feature.dashboard.learning.chatbot.StandardChatbot
import permissions.ChatApi

interface ChatbotRepository<T : Chatbot> {
    suspend fun fetchModel(outgoingMessage: OutgoingMessage, sessionId: String, chatbot: T): ChatbotModel
}

class StandardChatbotRepository(private val chatApi: ChatApi) : ChatbotRepository<StandardChatbot> {
    /**
     * The action is sent as its enum constant name, so renaming a constant changes what the
     * backend receives.
     */
    override suspend fun fetchModel(outgoingMessage: OutgoingMessage, sessionId: String, chatbot: StandardChatbot): ChatbotModel =
        chatApi.sendStandardMessage(chatbot.id, sessionId, outgoingMessage.text, outgoingMessage.action.name)
}

class AiChatbotRepository(private val chatApi: ChatApi) : ChatbotRepository<AiChatbot> {
    override suspend fun fetchModel(outgoingMessage: OutgoingMessage, sessionId: String, chatbot: AiChatbot): ChatbotModel =
        chatApi.sendAiMessage(chatbot.id, sessionId, outgoingMessage.text, outgoingMessage.action.name)
}
