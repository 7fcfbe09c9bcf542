/*
 * Builds the outro reply for GOALS_AND_PROGRESS_REACHED. It sends the single "both" progress
 * message in phase OUTRO. It reuses the maxed-out help actions from the enclosing factory it was
 * built with, and it ignores the chatbot argument.
 */
package app.chatbot.reply

import app.chatbot.ChatbotAnswer
import app.chatbot.ConversationPhase
import com.xeropan.student.R
import com.xeropan.student.feature.dashboard.learning.chatbot.StandardChatbot
import com.xeropan.student.model.user.User
import factory.AnswerFactory

internal class GoalsAndProgressAnswerFactory(private val outer: ChatbotTutorialAnswerFactory) :
    AnswerFactory<User, Int, StandardChatbot, ChatbotAnswer> {
    override fun answer(user: User, unreadCount: Int, chatbot: StandardChatbot): ChatbotAnswer {
        return outer.createConversationState(
            messages = listOf(R.string.hw_feature_tutorial_chatbot_progress_bar_text_both),
            user = user,
            actions = outer.helpActionsIfProgressMaxedOut,
            unreadCount = unreadCount,
            phase = ConversationPhase.OUTRO
        )
    }
}
