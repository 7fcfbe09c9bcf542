/*
 * Contract for sending one outgoing message and receiving answers as a flow, plus a factory that
 * picks the sender for a chatbot.
 */
package app.chatbot.reply

import app.chatbot.ChatbotAnswer
import app.chatbot.OutgoingMessage
import com.xeropan.student.feature.dashboard.learning.chatbot.Chatbot
import flow.SuspendFlow

interface ChatbotMessageSender {

    fun send(outgoingMessage: OutgoingMessage, messageCount: Int, sessionId: String): SuspendFlow<ChatbotAnswer>

    interface ChatbotHandlerFactory {
        fun create(chatbot: Chatbot): BaseChatbotMessageSender<*, *>
    }
}
