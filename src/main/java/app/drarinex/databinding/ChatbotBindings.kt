/*
 * Holds typed references to the chatbot screen's views, looked up once when each binding is built.
 * The container binding nests a ChatbotLayoutBinding for the conversation, and both bindings
 * receive the same data-binding component.
 */
package app.drarinex.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChatBinding
import com.xeropan.student.R

/** The chatbot screen: a header that opens the goals panel, over the conversation. */
class ChatbotContainerBinding(component: DataBindingComponent?, root: View) : ChatBinding(root) {
    /**
     * The root must itself be a MotionLayout. Any other root view makes construction fail with
     * ClassCastException before the child views below are looked up.
     */
    @JvmField val chatbotMotionLayout: MotionLayout = root as MotionLayout
    @JvmField val header: View = find(R.id.header)
    @JvmField val titleSwitcher: TextSwitcher = find(R.id.titleSwitcher)
    @JvmField val progressBar: ProgressBar = find(R.id.progressBar)
    @JvmField val goalsLabel: TextView = find(R.id.goalsLabel)
    /**
     * The nested binding takes the view found under R.id.chatbotLayout as its own root.
     */
    @JvmField val chatbotLayout = ChatbotLayoutBinding(component, find(R.id.chatbotLayout))
}

/** The conversation: messages, chips, the input, and the overlay the user's message flies in on. */
class ChatbotLayoutBinding(component: DataBindingComponent?, root: View) : ChatBinding(root) {
    @JvmField val messagesRecyclerView: RecyclerView = find(R.id.messagesRecyclerView)
    @JvmField val helpRecyclerView: RecyclerView = find(R.id.helpRecyclerView)
    @JvmField val inputPanel: ConstraintLayout = find(R.id.inputPanel)
    @JvmField val messageInput: EditText = find(R.id.messageInput)
    @JvmField val sendButton: Button = find(R.id.sendButton)
    @JvmField val micButton: Button = find(R.id.micButton)
    @JvmField val tooltipView: View = find(R.id.tooltipView)
    @JvmField val overlayView: TextView = find(R.id.overlayView)
}
