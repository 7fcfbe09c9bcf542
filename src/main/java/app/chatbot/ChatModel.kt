package app.chatbot

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

enum class ChatControlAction {
    SEND_MESSAGE, SEND_HELP, CONTINUE, CLOSE, RESTART, START_CONVERSATION,
    SHOW_FEATURE_TUTORIAL_FIRST_PART, SHOW_FEATURE_TUTORIAL_SECOND_PART, SHOW_GOALS_TUTORIAL,
    GOALS_REACHED, MAX_PROGRESS_REACHED, GOALS_AND_PROGRESS_REACHED,
    AI_MAX_PROGRESS_REACHED, SHOW_SITUATION_SUMMARY
}

enum class ConversationPhase { TUTORIAL, BOT_ROUND, OUTRO }

enum class MessageType { Text, Image, SituationSummary }

/**
 * A chip under the conversation: its text, whether it can be tapped, and the action it sends.
 */
open class ChatTextItem(open val text: String?, open val isClickable: Boolean, open val action: ChatControlAction)

class HelpActionItem(text: String, val data: ChatControlAction) : ChatTextItem(text, true, data)

/**
 * The hint of an exercise, shown as a chip that cannot be tapped.
 */
class PlaceholderTextItem(text: String) : ChatTextItem(text, false, ChatControlAction.SEND_HELP)

/**
 * What the user sends: a typed text, or the action of a tapped chip with its text.
 */
data class OutgoingMessage(val text: String?, val action: ChatControlAction)

/**
 * The correction of the user's last turn.
 */
data class ChatAttachment(val userMessage: String, val correction: String?, val label: String?)

data class ConversationHint(val text: String, val options: List<ChatbotExerciseOption>?)

data class MessageFeedback(
    @DrawableRes val backgroundRes: Int,
    @DrawableRes val iconRes: Int,
    @StringRes val textRes: Int,
    @ColorRes val textColorRes: Int,
    val isAnimated: Boolean
)

/**
 * A selectable state of the chat (a chip); selecting it reports its id.
 */
abstract class ChatState(open val id: String)
