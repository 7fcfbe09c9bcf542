/*
 * Picks the message sender for a chatbot by its concrete type. Each call builds a new handler with
 * the shared user repository, the resource provider and the matching chatbot repository.
 */
package app.chatbot.reply

import chatbotrepository.AiChatbotRepository
import chatbotrepository.StandardChatbotRepository
import com.xeropan.student.feature.dashboard.learning.chatbot.AiChatbot
import com.xeropan.student.feature.dashboard.learning.chatbot.Chatbot
import com.xeropan.student.feature.dashboard.learning.chatbot.StandardChatbot
import resources.Clock
import user.UserRepository

class ChatbotHandlerProvider(
    private val userRepository: UserRepository,
    private val resourceProvider: Clock,
    private val standardChatbotRepository: StandardChatbotRepository,
    private val aiChatbotRepository: AiChatbotRepository,
) : ChatbotMessageSender.ChatbotHandlerFactory {

    override fun create(chatbot: Chatbot): BaseChatbotMessageSender<*, *> {
        // The when has no else branch, so any new Chatbot subtype needs its own branch here.
        return when (chatbot) {
            is StandardChatbot -> ChatbotTutorialAnswerFactory(userRepository, standardChatbotRepository, chatbot, resourceProvider)
            is AiChatbot -> AiChatbotHandler(userRepository, aiChatbotRepository, chatbot, resourceProvider)
        }
    }
}
