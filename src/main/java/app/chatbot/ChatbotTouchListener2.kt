package app.chatbot

import android.view.MotionEvent
import android.view.View
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment
import kotlin.jvm.internal.E_2
import kotlin.jvm.internal.H_2

class ChatbotTouchListener2(
    val firstRef: E_2, val secondRef: E_2,
    val fragment: ChatbotFragment, val touchRef: H_2
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        ChatbotFragment.handleTouch(firstRef, secondRef, fragment, touchRef, event)
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs after handleTouch.
        return false
    }
}
