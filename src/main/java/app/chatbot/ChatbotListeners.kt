package app.chatbot

import android.view.View
import android.widget.TextView
import app.databinding.ItemMessageFeedbackBinding
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment

/**
 * The clicks and touches of the message rows that MessageItemBinder installs; each reaches the
 * view model of the chatbot screen.
 */
internal class MessageContainerClickListener(val fragment: ChatbotFragment, val item: BotMessageItem) : View.OnClickListener {
    override fun onClick(view: View) = fragment.getViewModel().onBotMessageClicked(item)
}

internal class MessageLabelClickAction(val kind: Int, val item: BotMessageItem, val fragment: ChatbotFragment) : () -> Unit {
    override fun invoke() = fragment.getViewModel().onBotMessageClicked(item)
}

class FunctionClickListener(val onClick: () -> Unit, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = onClick()
}

/** A link tapped in a message. */
class ChatbotTextAction(val fragment: ChatbotFragment, val kind: Int) : (String) -> Unit {
    override fun invoke(url: String) = fragment.getViewModel().onLinkClicked(url)
}

internal class EmotionClickListener(val fragment: ChatbotFragment, val item: BotMessageItem) : View.OnClickListener {
    override fun onClick(view: View) = fragment.getViewModel().onEmotionClicked(item)
}

/** Start of the feedback badge's appear animation: the badge shows and is not animated again. */
internal class FeedbackItemAction(
    val binding: ItemMessageFeedbackBinding, val fragment: ChatbotFragment, val item: UserMessageItem
) : () -> Unit {
    override fun invoke() {
        binding.messageFeedbackIndicator.visibility = View.VISIBLE
        fragment.getViewModel().onFeedbackAnimated(item.id)
    }
}

/** End of the feedback badge's appear animation. */
class FeedbackBindingAction(val binding: ItemMessageFeedbackBinding, val kind: Int) : () -> Unit {
    override fun invoke() {
        binding.messageFeedbackIndicator.alpha = 1f
    }
}

internal class FeedbackContainerClickListener(val fragment: ChatbotFragment, val item: UserMessageItem) : View.OnClickListener {
    override fun onClick(view: View) = fragment.getViewModel().onUserMessageClicked(item)
}

internal class FeedbackIndicatorClickListener(val fragment: ChatbotFragment, val item: UserMessageItem) : View.OnClickListener {
    override fun onClick(view: View) = fragment.getViewModel().onMessageFeedbackClicked(item)
}

internal object OutsideTouchHelper {
    /** Reports a press on the label, unless text is being selected; the label still handles the touch. */
    fun observeOutsideTouch(label: TextView, onTouch: () -> Unit) =
        label.setOnTouchListener(ChatbotDismissTouchListener(0, label, onTouch))
}
