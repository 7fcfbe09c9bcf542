/*
 * Builds the outro reply for GOALS_REACHED. It sends the single "reached" progress message in
 * phase OUTRO and pairs it with helpActionsIfProgressNotMaxedOut from the enclosing factory. The
 * chatbot argument is not read.
 */
package app.chatbot.reply

import app.chatbot.ChatbotAnswer
import app.chatbot.ConversationPhase
import com.xeropan.student.R
import com.xeropan.student.feature.dashboard.learning.chatbot.StandardChatbot
import com.xeropan.student.model.user.User
import factory.AnswerFactory

internal class GoalsReachedAnswerFactory(private val outer: ChatbotTutorialAnswerFactory) :
    AnswerFactory<User, Int, StandardChatbot, ChatbotAnswer> {
    override fun answer(user: User, unreadCount: Int, chatbot: StandardChatbot): ChatbotAnswer {
        return outer.createConversationState(
            messages = listOf(R.string.hw_feature_tutorial_chatbot_progress_bar_text_reached),
            user = user,
            actions = outer.helpActionsIfProgressNotMaxedOut,
            unreadCount = unreadCount,
            phase = ConversationPhase.OUTRO
        )
    }
}
