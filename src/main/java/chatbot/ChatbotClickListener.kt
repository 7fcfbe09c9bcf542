/*
 * Handles a click on the chatbot help view by finding the ChatbotFragment that hosts the clicked
 * view. It then posts an ActionRunnable carrying the fragment, the help layout's root and the help
 * state to the main thread's queue.
 */
package chatbot

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import app.dispatch2.ActionRunnable
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotState
import databinding.ChatbotHelpBinding

/**
 * Kind 0: a tapped chip animates, then its state is selected on the chatbot screen.
 */
class ChatbotClickListener(val kind: Int, val binding: ChatbotHelpBinding, val state: ChatbotState.Help) : View.OnClickListener {
    override fun onClick(view: View) {
        // This throws when the clicked view is not inside a fragment, so the help view must be
        // attached within ChatbotFragment.
        val fragment = FragmentManager.findFragment<ChatbotFragment>(view)
        // The help binding's root must be a FrameLayout or the cast throws; posting runs the
        // action after this click returns.
        Handler(Looper.getMainLooper()).post(ActionRunnable(fragment, binding.root as FrameLayout, state, 2))
    }
}
