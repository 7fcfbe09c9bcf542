package app.handlers

import android.view.View
import com.xeropan.student.architecture.base.BaseFragment
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment

/**
 * A click on a fragment's view; kind 1 is a tap on a chatbot audio message.
 */
class FragmentClickAction(val fragment: BaseFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        (fragment as ChatbotFragment).getViewModel().onChatInteraction()
    }
}
