// Stand-in for the chat backend server: serves a scripted and an AI chatbot and computes each round from the request and its session.
package chatbackend

import chatbotmodel.AiChatbotModel
import chatbotmodel.ChatbotRoundModel
import chatbotmodel.HelpMessage
import com.xeropan.student.feature.dashboard.learning.chatbot.AiChatbot
import com.xeropan.student.feature.dashboard.learning.chatbot.Chatbot
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotGoal
import com.xeropan.student.feature.dashboard.learning.chatbot.StandardChatbot
import com.xeropan.student.model.core.LanguageRes
import com.xeropan.student.model.core.TargetLanguage
import permissions.ChatApi

class ChatBackend : ChatApi {
    private class Goal(val tag: String, val name: String, val words: List<String>, val question: String, val suggestion: String)

    private class Session(var progress: Int = 0, val reached: MutableSet<String> = linkedSetOf(), var turns: Int = 0)

    private val goals = listOf(
        Goal("greet", "greet the waiter", listOf("hello", "hi", "morning", "evening"), "Hello, what can I do for you?", "Hello!"),
        Goal("order", "order a drink", listOf("coffee", "tea", "water", "juice"), "What would you like to drink?", "A coffee, please."),
        Goal("pay", "ask for the bill", listOf("bill", "pay", "card", "cash"), "Would you like anything else?", "Can I pay, please?")
    )
    private val sessions = HashMap<String, Session>()

    // Spanish is talked with the AI chatbot, every other language in the café.
    override suspend fun getChatbot(chatbotId: String): Chatbot =
        if (chatbotId == AI_CHATBOT_ID || chatbotId == LanguageRes.ES.code) AiChatbot(
            AI_CHATBOT_ID, "Lucía", AVATAR, TargetLanguage(LanguageRes.ES, emptyList(), false),
            "It is raining at the bus stop and Lucía offers to share her umbrella. Talk to her until the bus comes."
        ) else StandardChatbot(
            STANDARD_CHATBOT_ID, "Café", AVATAR, TargetLanguage(LanguageRes.entries.firstOrNull { it.code == chatbotId } ?: LanguageRes.EN, emptyList(), false),
            goals.map { ChatbotGoal(it.tag, it.name) }
        )

    override suspend fun sendStandardMessage(chatbotId: String, sessionId: String, text: String?, action: String): ChatbotRoundModel {
        val session = session(sessionId, action)
        val words = words(text, action)
        val reachedNow = goals.filter { it.tag !in session.reached && it.words.any(words::contains) }
        session.reached += reachedNow.map { it.tag }
        if (words.isNotEmpty()) session.progress = minOf(MAX_PROGRESS, session.progress + 20 + 10 * reachedNow.size)
        val next = goals.firstOrNull { it.tag !in session.reached }
        val reply = buildList {
            reachedNow.forEach { add("Well done, you managed to ${it.name}!"); add("<url>$IMAGE</url>") }
            if (words.isNotEmpty() && reachedNow.isEmpty()) add("\"${text!!.trim()}\"? Let me think about that.")
            add(next?.question ?: "Thank you, have a nice day!")
        }
        return ChatbotRoundModel(
            reply.joinToString("<br />"), session.progress,
            listOfNotNull(next?.let { HelpMessage(it.suggestion, true) }), session.reached.toList()
        )
    }

    override suspend fun sendAiMessage(chatbotId: String, sessionId: String, text: String?, action: String): AiChatbotModel {
        val session = session(sessionId, action)
        val said = text?.trim().orEmpty()
        val words = words(said, action)
        if (words.isEmpty()) {
            return AiChatbotModel(session.progress, "¡Hola! ¿Quieres compartir mi paraguas?", suggestions(), null,
                AiChatbotModel.Hint("Answer her question.", listOf(AiChatbotModel.HintItem("Sí"), AiChatbotModel.HintItem("No"))), false)
        }
        session.turns++
        session.progress = minOf(MAX_PROGRESS, session.progress + 25)
        // The correction starts the sentence with a capital letter and ends it with a full stop.
        val corrected = said.replaceFirstChar { it.uppercase() }.let { if (it.last() in ".!?") it else "$it." }
        val hasCorrection = corrected != said
        return AiChatbotModel(
            session.progress,
            "¿${words.last().replaceFirstChar { it.uppercase() }}? ¡Qué interesante! Es tu respuesta número ${session.turns}.",
            suggestions(),
            AiChatbotModel.LastTurn(said, corrected.takeIf { hasCorrection }, "Punctuation".takeIf { hasCorrection }),
            AiChatbotModel.Hint("Use the word \"${words.first()}\" again.", null),
            hasCorrection
        )
    }

    private fun session(sessionId: String, action: String) =
        sessions.getOrPut(sessionId) { Session() }.also { if (action == START) it.turns = 0 }

    // The words of a message; starting the conversation says nothing yet.
    private fun words(text: String?, action: String) = if (action == START) emptyList()
        else text.orEmpty().lowercase().split(Regex("[^\\p{L}]+")).filter { it.isNotEmpty() }

    private fun suggestions() = listOf(HelpMessage("Sí, gracias.", true), HelpMessage("No, gracias.", true))

    companion object {
        const val STANDARD_CHATBOT_ID = "cafe"
        const val AI_CHATBOT_ID = "umbrella"
        const val MAX_PROGRESS = 100
        private const val START = "START_CONVERSATION"
        private const val AVATAR = "android.resource://com.xeropan.student/drawable/chatbot_round_image_placeholder"
        private const val IMAGE = "android.resource://com.xeropan.student/drawable/chatbot_image_placeholder"
    }
}
