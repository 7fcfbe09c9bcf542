/*
 * These data-binding classes subclass ViewDataBinding directly for the chat rows. Each ChatBinding
 * subclass finds its views by id once, in its constructor. ChatBinding stubs out the
 * pending-binding hooks, so values take effect in property setters rather than in executeBindings.
 * The user-message and audio rows take their item through setVariable, and the audio row also
 * wires its clicks and touches through setters. DataBinderMapperImpl creates the row bindings from
 * inflated views.
 */
package app.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.chatbot.BotAudioMessageItem
import app.chatbot.ChatbotDismissTouchListener
import app.chatbot.UserMessageItem
import com.airbnb.lottie.LottieAnimationView
import com.xeropan.student.R

/**
 * Base of the chat screen's bindings: the views are looked up by id, and a variable is applied to
 * its views as soon as it is set, so nothing is pending.
 */
abstract class ChatBinding(root: View) : ViewDataBinding(null, root, 0) {
    init {
        // Tags the root with this binding, so DataBindingUtil.getBinding on the row view returns
        // it.
        setRootTag(root)
    }

    /**
     * The !! throws when the layout lacks the id, so a mismatched layout fails while the binding
     * is built rather than on first use.
     */
    fun <T : View> find(id: Int): T = root.findViewById<T>(id)!!

    /**
     * ChatbotMessageFactory calls setVariable(0, item) on every row; returning false leaves rows
     * without an item variable untouched.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun invalidateAll() {}
    /**
     * Nothing is ever deferred, so executePendingBindings has no work to do.
     */
    override fun hasPendingBindings(): Boolean = false
    override fun executeBindings() {}
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}

class ImageWithShimmerBinding(root: View) : ChatBinding(root) {
    @JvmField val shimmerLayout: FrameLayout = find(R.id.shimmerLayout)
    @JvmField val image: ImageView = find(R.id.image)
}

/**
 * This row keeps the base setVariable, so the binding itself never shows the item.
 */
class ItemBotMessageBinding(component: DataBindingComponent?, root: View) : ChatBinding(root) {
    @JvmField val avatar: ImageView = find(R.id.avatar)
    @JvmField val messageContainer: View = find(R.id.messageContainer)
    @JvmField val label: TextView = find(R.id.label)
    @JvmField val qowlEmotionImage: ImageView = find(R.id.qowlEmotionImage)
}

class ItemBotImageBinding(component: DataBindingComponent?, root: View) : ChatBinding(root) {
    @JvmField val avatar: ImageView = find(R.id.avatar)
    /**
     * The included image layout is bound by wrapping its root view in its own binding.
     */
    @JvmField val imageWithShimmer = ImageWithShimmerBinding(find(R.id.imageWithShimmer))
}

class ItemRoundImageBinding(component: DataBindingComponent?, root: View) : ChatBinding(root) {
    @JvmField val imageWithShimmer = ImageWithShimmerBinding(find(R.id.imageWithShimmer))
}

class ItemTypingBinding(component: DataBindingComponent?, root: View) : ChatBinding(root) {
    @JvmField val typingLottieAnimationView: LottieAnimationView = find(R.id.typingLottieAnimationView)
}

class ItemLoadingBinding(component: DataBindingComponent?, root: View) : ChatBinding(root) {
    @JvmField val loadingCircle1: View = find(R.id.loadingCircle1)
    @JvmField val loadingCircle2: View = find(R.id.loadingCircle2)
    @JvmField val loadingCircle3: View = find(R.id.loadingCircle3)
}

/** The user's message (variable item) with its feedback badge. */
class ItemMessageFeedbackBinding(component: DataBindingComponent?, root: View) : ChatBinding(root) {
    /**
     * The root itself is the container, so there is no lookup for it.
     */
    @JvmField val messageContainer: View = root
    @JvmField val contentView: TextView = find(R.id.contentView)
    @JvmField val messageFeedbackIndicator: View = find(R.id.messageFeedbackIndicator)
    @JvmField val assistIcon: ImageView = find(R.id.assistIcon)
    @JvmField val assistTitle: TextView = find(R.id.assistTitle)

    /**
     * Setting null clears the message text.
     */
    internal var item: UserMessageItem? = null
        set(value) {
            field = value
            contentView.text = value?.text
        }

    /**
     * Any variable id is accepted and only the value's type decides. For example, setVariable(0, a
     * BotMessageItem) returns false and leaves item unchanged.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean =
        (value is UserMessageItem).also { if (it) item = value as UserMessageItem }
}

/** A bot message read aloud on the play button; its variables wire the clicks and touches. */
class ItemBotAudioMessageBinding(component: DataBindingComponent?, root: View) : ChatBinding(root) {
    @JvmField val avatar: ImageView = find(R.id.avatar)
    @JvmField val messageContainer: View = find(R.id.messageContainer)
    @JvmField val playButton: View = find(R.id.playButton)
    @JvmField val label: TextView = find(R.id.label)

    internal var item: BotAudioMessageItem? = null
        set(value) {
            field = value
            label.text = value?.text
        }
    /**
     * The listener reads item at click time, so a later item plays without rewiring, and a null
     * callback or item makes a click do nothing.
     */
    internal var onPlayClicked: ((BotAudioMessageItem) -> Unit)? = null
        set(value) {
            field = value
            playButton.setOnClickListener { item?.let { value?.invoke(it) } }
        }
    var onMessageContainerClicked: View.OnClickListener? = null
        set(value) {
            field = value
            messageContainer.setOnClickListener(value)
        }
    /**
     * Null removes the touch listener; otherwise the callback is wrapped as OutsideTouchHelper
     * wraps it, with kind 0.
     */
    var onMessageListTouch: (() -> Unit)? = null
        set(value) {
            field = value
            label.setOnTouchListener(value?.let { ChatbotDismissTouchListener(0, label, it) })
        }

    /**
     * Only a BotAudioMessageItem is taken; any other value returns false and keeps the current
     * item.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean =
        (value is BotAudioMessageItem).also { if (it) item = value as BotAudioMessageItem }
}
