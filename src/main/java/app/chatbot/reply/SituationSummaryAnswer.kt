/*
 * Answers the situation-summary control action for an AI chatbot locally, without a repository
 * call. It shows the chatbot's situation summary as one message and offers three actions whose
 * texts follow the target language of the handler's chatbot. It then hands these to
 * AiChatbotHandler.createConversationState, which builds the answer.
 */
package app.chatbot.reply

import factory.AnswerFactory
import app.chatbot.ChatControlAction
import app.chatbot.ChatbotAnswer
import app.chatbot.ConversationPhase
import app.chatbot.MessageType
import com.xeropan.student.R
import com.xeropan.student.feature.dashboard.learning.chatbot.AiChatbot
import com.xeropan.student.model.core.LanguageRes
import com.xeropan.student.model.user.User

class SituationSummaryAnswer(
    private val chatbot: AiChatbot,
    private val chatbotHandler: AiChatbotHandler,
) : AnswerFactory<User, Int, AiChatbot, ChatbotAnswer> {

    /**
     * The input argument is not read. The summary comes from the constructor's chatbot, and
     * AiChatbotHandler passes the same instance it holds.
     */
    override fun answer(user: User, messageCount: Int, input: AiChatbot): ChatbotAnswer {
        val messages = listOf(chatbot.situationSummary)
        val helpActions = listOf(
            chatbotHandler.createFormattedMessage(
                when (chatbotHandler.chatbot.targetLanguage.parentLanguageRes) {
                    LanguageRes.EN -> R.string.ai_chatbot_start_helper_text_en
                    LanguageRes.DE -> R.string.ai_chatbot_start_helper_text_de
                    LanguageRes.HU -> R.string.ai_chatbot_start_helper_text_hu
                    LanguageRes.ES -> R.string.ai_chatbot_start_helper_text_es
                    LanguageRes.FR -> R.string.ai_chatbot_start_helper_text_fr
                    else -> throw IllegalArgumentException("There is no ai chatbot starter text for this language: ${chatbotHandler.chatbot.targetLanguage.parentLanguageRes}")
                },
                action = ChatControlAction.START_CONVERSATION,
                chatbotHandler.chatbot.name
            ),
            chatbotHandler.createFormattedMessage(
                when (chatbotHandler.chatbot.targetLanguage.parentLanguageRes) {
                    // The maybe-later and exit actions both send CLOSE and differ only in their
                    // text.
                    LanguageRes.EN -> R.string.ai_chatbot_maybe_later_helper_text_en
                    LanguageRes.DE -> R.string.ai_chatbot_maybe_later_helper_text_de
                    LanguageRes.HU -> R.string.ai_chatbot_maybe_later_helper_text_hu
                    LanguageRes.ES -> R.string.ai_chatbot_maybe_later_helper_text_es
                    LanguageRes.FR -> R.string.ai_chatbot_maybe_later_helper_text_fr
                    else -> throw IllegalArgumentException("There is no ai chatbot starter text for this language: ${chatbotHandler.chatbot.targetLanguage.parentLanguageRes}")
                },
                action = ChatControlAction.CLOSE
            ),
            chatbotHandler.createFormattedMessage(
                when (chatbotHandler.chatbot.targetLanguage.parentLanguageRes) {
                    LanguageRes.EN -> R.string.ai_chatbot_exit_helper_text_en
                    LanguageRes.DE -> R.string.ai_chatbot_exit_helper_text_de
                    LanguageRes.HU -> R.string.ai_chatbot_exit_helper_text_hu
                    LanguageRes.ES -> R.string.ai_chatbot_exit_helper_text_es
                    LanguageRes.FR -> R.string.ai_chatbot_exit_helper_text_fr
                    else -> throw IllegalArgumentException("There is no ai chatbot starter text for this language: ${chatbotHandler.chatbot.targetLanguage.parentLanguageRes}")
                },
                action = ChatControlAction.CLOSE
            )
        )

        // Passing the summary as secondPart leaves the messages parameter unused. No delay is
        // given and the AI handler's per-character delay is zero, so the summary waits the 1000 ms
        // floor. The user's source language must be non-null.
        return chatbotHandler.createConversationState(
            secondPart = messages,
            user = user,
            actions = helpActions,
            unreadCount = 0,
            phase = ConversationPhase.TUTORIAL,
            messageType = MessageType.SituationSummary
        )
    }
}
