/*
 * Tests the chatbot message sender that the app component's factory creates for a chatbot. One
 * test splits a bot reply into timed messages and the other fills the goals question. chatbot
 * builds a StandardChatbot with one goal per given name, which is used for both of the goal's
 * fields.
 */
package app.chatbot.reply

import app.chatbot.MessageType
import com.xeropan.student.R
import com.xeropan.student.architecture.XeropanApplication
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotGoal
import com.xeropan.student.feature.dashboard.learning.chatbot.StandardChatbot
import com.xeropan.student.model.core.LanguageRes
import com.xeropan.student.model.core.TargetLanguage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseChatbotMessageSenderTest {
    private fun chatbot(vararg goals: String) =
        StandardChatbot("c", "Anna", "uri", TargetLanguage(LanguageRes.EN), goals.map { ChatbotGoal(it, it) })

    private fun sender(chatbot: StandardChatbot) = (RuntimeEnvironment.getApplication() as XeropanApplication)
        .appComponent.chatbotEventFactoryProvider.get().create(chatbot)

    @Test
    fun splitDropsBlankPartsMakesUrlPartsImagesAndWaitsAtLeastASecond() {
        val bot = chatbot()
        val long = "<b>" + "x".repeat(40) + "</b>"
        // The reply is split on <br /> and blank parts are dropped. The url tag's text becomes an
        // image with its escaped underscore restored, and surrounding spaces are trimmed.
        val parts = sender(bot).splitIntoMessages(" Hi<br /><br /> <br /><url>https://x.org/a\\_b.png</url><br />$long ", bot)
        assertEquals(listOf("Hi", null, long), parts.map { it.message })
        assertEquals(listOf(null, "https://x.org/a_b.png", null), parts.map { it.image })
        assertEquals(listOf(MessageType.Text, MessageType.Image, MessageType.Text), parts.map { it.type })
        // A text part waits the larger of 1000 ms and 28 ms per visible character. "Hi" gets the
        // 1000 ms floor. The 40 x's inside <b> give 1120 ms, so the tags are not counted. An image
        // waits 0.
        assertEquals(listOf(1000L, 0L, 28L * 40), parts.map { it.delayMilisec })
    }

    @Test
    fun goalsQuestionNamesTheFirstThreeGoalsAndNeedsThree() {
        val question = R.string.hw_feature_tutorial_chatbot_bot_question_goals
        // Only the first three goals fill the sentence, and fewer than three goals throws
        // IndexOutOfBoundsException.
        assertEquals("In this chat you should: a, b and c.", sender(chatbot("a", "b", "c", "d")).getMessageText(question))
        assertThrows(IndexOutOfBoundsException::class.java) { sender(chatbot("a", "b")).getMessageText(question) }
    }
}
