/*
 * Wraps two tutorial answers of ChatbotTutorialAnswerFactory as AnswerFactory objects, so each
 * tutorial step can be passed around as one value. Both call extension functions that
 * with(ChatbotTutorialAnswerFactory) brings into scope, with outer as their receiver.
 */
package app.chatbot.reply

import app.chatbot.ChatbotAnswer
import com.xeropan.student.feature.dashboard.learning.chatbot.StandardChatbot
import com.xeropan.student.model.user.User
import factory.AnswerFactory
import resources.Clock

internal class SecondPartAnswerFactory(
    private val outer: ChatbotTutorialAnswerFactory,
    private val resourceProvider: Clock
) : AnswerFactory<User, Int, StandardChatbot, ChatbotAnswer> {
    override fun answer(user: User, messageCount: Int, chatbot: StandardChatbot): ChatbotAnswer =
        with(ChatbotTutorialAnswerFactory) { outer.secondPartTutorialAnswer(resourceProvider, user, messageCount, chatbot) }
}

internal class GoalsTutorialAnswerFactory(private val outer: ChatbotTutorialAnswerFactory) :
    AnswerFactory<User, Int, StandardChatbot, ChatbotAnswer> {
    /**
     * Ignores messageCount; the goals answer depends only on the user and the chatbot.
     */
    override fun answer(user: User, messageCount: Int, chatbot: StandardChatbot): ChatbotAnswer =
        with(ChatbotTutorialAnswerFactory) { outer.goalsTutorialAnswer(user, chatbot) }
}
