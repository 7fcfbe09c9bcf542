/*
 * Turns AI chatbot data into chat answers. Control actions listed in the factory map are answered
 * locally. For every other message, the AI repository returns a model, and toChatbotResponse maps
 * it into a ChatbotAnswer. BaseChatbotMessageSender chooses between the two paths in send and
 * supplies the message splitting used here.
 */
package app.chatbot.reply

import factory.AnswerFactory
import app.chatbot.ChatAttachment
import app.chatbot.ChatControlAction
import app.chatbot.ChatbotAnswer
import app.chatbot.ChatbotExerciseOption
import app.chatbot.ChatHelp
import app.chatbot.ConversationHint
import app.chatbot.ConversationPhase
import app.feature.callbacks.TripleCallback
import chatbotmodel.AiChatbotModel
import chatbotrepository.AiChatbotRepository
import com.xeropan.student.feature.dashboard.learning.chatbot.AiChatbot
import com.xeropan.student.model.user.User
import resources.Clock
import user.UserRepository

class AiChatbotHandler(
    userRepository: UserRepository,
    chatbotRepository: AiChatbotRepository,
    chatbot: AiChatbot,
    resourceProvider: Clock,
) : BaseChatbotMessageSender<AiChatbot, AiChatbotModel>(userRepository, chatbotRepository, chatbot, resourceProvider) {

    /**
     * With a per-character delay of zero, every text part gets the base class's one-second floor,
     * so even a 300-character reply waits 1000 ms.
     */
    override val delayPerCharacter: Long
        get() = 0

    /**
     * This is read through a getter because the backing map is assigned only after the base
     * constructor finishes; reading it during base construction would give null.
     */
    override val answerFactories: Map<ChatControlAction, AnswerFactory<User, Int, AiChatbot, ChatbotAnswer>>
        get() = chatbotAnswerFactoryByChatControlAction

    private val chatbotAnswerFactoryByChatControlAction = mapOf<ChatControlAction, AnswerFactory<User, Int, AiChatbot, ChatbotAnswer>>(
        ChatControlAction.AI_MAX_PROGRESS_REACHED to AnswerFactory { user, count, bot -> TripleCallback(this, 1)(user, count, bot) as ChatbotAnswer },
        ChatControlAction.SHOW_SITUATION_SUMMARY to SituationSummaryAnswer(chatbot, this)
    )

    override fun toChatbotResponse(model: AiChatbotModel): ChatbotAnswer {
        val progress = model.progress
        val messages = splitIntoMessages(model.text, chatbot)
        val helpMessages = model.messages.map { ChatHelp(it.text.trim(), it.clickable) }
        val images = emptyList<String>()
        // A missing last turn gives a null attachment, and hint items that are null give null
        // options rather than an empty list.
        val chatAttachment = model.lastTurn?.let {
            ChatAttachment(
                userMessage = it.text,
                correction = it.correction,
                label = it.label
            )
        }
        val conversationHint = model.hint?.let {
            ConversationHint(
                text = it.text,
                options = it.items?.map { item -> ChatbotExerciseOption(label = item.label) },
            )
        }

        return ChatbotAnswer(
            messages = messages,
            progress = progress,
            helpTexts = helpMessages,
            reachedGoalsTags = images,
            reachedStar = chatAttachment,
            conversationPhaseWhileTypingMessages = ConversationPhase.BOT_ROUND,
            hasCorrectionLabel = model.hasCorrectionLabel,
            exercise = conversationHint
        )
    }
}
