package chatbotmodel

/**
 * One round of the chat backend.
 */
interface ChatbotModel

data class HelpMessage(val text: String, val clickable: Boolean)

/**
 * A round of a scripted chatbot; reachedStar is the progress reached so far.
 */
data class ChatbotRoundModel(
    val text: String,
    val reachedStar: Int,
    val helpMessages: List<HelpMessage>,
    val reachedGoalsTags: List<String>
) : ChatbotModel

data class AiChatbotModel(
    val progress: Int,
    val text: String,
    val messages: List<HelpMessage>,
    val lastTurn: LastTurn?,
    val hint: Hint?,
    val hasCorrectionLabel: Boolean
) : ChatbotModel {
    data class LastTurn(val text: String, val correction: String?, val label: String?)
    data class Hint(val text: String, val items: List<HintItem>?)
    data class HintItem(val label: String)
}
