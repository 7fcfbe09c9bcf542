/*
 * Base class that answers one outgoing chat message as a flow of ChatbotAnswer, taking either a
 * local answer factory or a repository fetch. Subclasses supply the factory map, the
 * model-to-answer mapping and, if they wish, the per-character typing delay. The helpers here
 * build help actions, formatted tutorial commands, conversation states and split message lists,
 * and subclasses and factories call back into them. All text resources come from resourceProvider.
 */
package app.chatbot.reply

import factory.AnswerFactory
import app.chatbot.ChatControlAction
import app.chatbot.ChatTextItem
import app.chatbot.ChatbotAnswer
import app.chatbot.ChatbotMessage
import app.chatbot.ConversationPhase
import app.chatbot.HelpActionItem
import app.chatbot.MessageType
import app.chatbot.OutgoingMessage
import app.chatbot.TutorialCommand
import chatbotmodel.ChatbotModel
import chatbotrepository.ChatbotRepository
import com.xeropan.student.R
import com.xeropan.student.feature.dashboard.learning.chatbot.Chatbot
import com.xeropan.student.model.core.TargetLanguage
import com.xeropan.student.model.user.User
import flow.SuspendFlow
import flow.awaitDelayedTask
import resources.Clock
import tasks.DelayedTask
import textutil.TextCleaner
import user.UserRepository

abstract class BaseChatbotMessageSender<T : Chatbot, V : ChatbotModel>(
    val userRepository: UserRepository,
    chatbotRepository: ChatbotRepository<in T>,
    val chatbot: T,
    val resourceProvider: Clock,
) : ChatbotMessageSender {

    val chatbotRepository = chatbotRepository as ChatbotRepository<T>

    abstract val answerFactories: Map<ChatControlAction, AnswerFactory<User, Int, T, ChatbotAnswer>>

    /**
     * Milliseconds of typing delay per cleaned character. A 50-character text waits 1400 ms, while
     * a 20-character text gives 560 ms and is raised to 1000 ms.
     */
    open val delayPerCharacter: Long
        get() = 28L

    /**
     * Built during construction, so createHelpAction reads resourceProvider, which is already set
     * as a constructor property, and the texts are resolved once.
     */
    val helpActionsIfProgressNotMaxedOut = listOf(
        createHelpAction(R.string.continue_action, ChatControlAction.CONTINUE),
        createHelpAction(R.string.actions_exit, ChatControlAction.CLOSE)
    )

    val helpActionsIfProgressMaxedOut = listOf(
        createHelpAction(R.string.chatbot_restart_from_new_scenario, ChatControlAction.RESTART),
        createHelpAction(R.string.actions_exit, ChatControlAction.CLOSE)
    )

    override fun send(outgoingMessage: OutgoingMessage, messageCount: Int, sessionId: String): SuspendFlow<ChatbotAnswer> {
        // The flow emits one answer per collection. The factory map is checked first, so an action
        // present there never reaches the repository.
        return SuspendFlow {
            val chatAction = outgoingMessage.action

            // Control actions with a local answer are handled without asking the repository.
            val alternativeAction = answerFactories[chatAction]
            if (alternativeAction != null) {
                // Only the factory path needs the user, which is fetched with a 100 ms timeout
                // before the factory gets the message count and chatbot.
                val user = awaitDelayedTask(DelayedTask(userRepository.getUserSource(timeoutMilisec = 100), 2))
                emit(alternativeAction.answer(user, messageCount, chatbot))
            } else {
                // Every action without a local factory goes to the repository with the session id,
                // and the subclass maps the returned model.
                val model = chatbotRepository.fetchModel(outgoingMessage, sessionId, chatbot) as V
                emit(toChatbotResponse(model))
            }
        }
    }

    abstract fun toChatbotResponse(model: V): ChatbotAnswer

    fun createHelpAction(textId: Int, action: ChatControlAction): HelpActionItem {
        return HelpActionItem(
            text = resourceProvider.getString(textId),
            data = action
        )
    }

    open fun getMessageText(res: Int): String = resourceProvider.getString(res)

    /**
     * Each format argument is cast to Any, so every argument passed must be non-null; the command
     * is always created with shouldRestart false.
     */
    fun createFormattedMessage(
        stringRes: Int,
        action: ChatControlAction,
        vararg formatArgs: Any?
    ): TutorialCommand =
        TutorialCommand(
            text = resourceProvider.getString(stringRes, *formatArgs.map { it as Any }.toTypedArray()),
            action = action,
            shouldRestart = false
        )

    /**
     * Builds an answer from resource ids or ready strings. Each message gets the chatbot's avatar
     * and the user's source language, and that source language must be non-null.
     */
    fun createConversationState(
        messages: List<Int> = emptyList(),
        user: User,
        actions: List<ChatTextItem>,
        unreadCount: Int,
        secondPart: List<String>? = null,
        phase: ConversationPhase,
        delay: Long? = null,
        messageType: MessageType = MessageType.Text
    ): ChatbotAnswer {
        // A non-null `secondPart` wins over `messages`. An empty list gives no messages.
        val textMessages = secondPart ?: messages.map { getMessageText(it) }

        val chatbotMessages = textMessages.map { message ->
            ChatbotMessage(
                message = message,
                image = null,
                // Typing delay grows with the text length, at least one second.
                delayMilisec = delay ?: maxOf(delayPerCharacter * TextCleaner.clean(message).length, 1000L),
                avatar = chatbot.partnerImageUri,
                targetLanguage = TargetLanguage(
                    languageRes = user.sourceLanguage!!.languageRes,
                    fontResources = emptyList(),
                    hunLettersSupport = true
                ),
                hasLinkPreview = true,
                type = messageType
            )
        }

        // Positional order matters here: messages, unread count, actions, an empty list, then the
        // phase.
        return ChatbotAnswer(
            chatbotMessages,
            unreadCount,
            actions,
            emptyList(),
            phase
        )
    }

    /**
     * The text is trimmed, cut at each <br /> tag, and blank parts are dropped. For example,
     * "Hi<br /><br /><url>a.png</url>" with a 28 ms per-character delay yields a text message "Hi"
     * delayed 1000 ms and an image message "a.png" with no delay.
     */
    fun splitIntoMessages(message: String, chatbot: Chatbot): List<ChatbotMessage> =
        message.trim().split("<br />")
            .filter { it.isNotBlank() }
            .map { text ->
                when {
                    // Parts wrapped in <url> tags are shown as images.
                    text.startsWith("<url>") -> ChatbotMessage(
                        message = null,
                        image = text.replace("<url>", "").replace("</url>", "").replace("\\", "").trim(),
                        delayMilisec = 0,
                        avatar = chatbot.partnerImageUri,
                        targetLanguage = chatbot.targetLanguage,
                        hasLinkPreview = false,
                        type = MessageType.Image
                    )
                    else -> {
                        val messageString = text.trim()
                        ChatbotMessage(
                            message = messageString,
                            image = null,
                            delayMilisec = maxOf(delayPerCharacter * TextCleaner.clean(messageString).length, 1000L),
                            avatar = chatbot.partnerImageUri,
                            targetLanguage = chatbot.targetLanguage,
                            hasLinkPreview = false,
                            type = MessageType.Text
                        )
                    }
                }
            }
}
