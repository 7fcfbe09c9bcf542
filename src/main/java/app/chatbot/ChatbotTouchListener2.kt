/*
 * Hands each touch event to ChatbotFragment.handleTouch, together with two shared float refs, a
 * shared Long ref and the fragment. It then returns false, so the view still handles the touch.
 */
package app.chatbot

import android.view.MotionEvent
import android.view.View
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment
import kotlin.jvm.internal.Ref

class ChatbotTouchListener2(
    val firstRef: Ref.FloatRef, val secondRef: Ref.FloatRef,
    val fragment: ChatbotFragment, val touchRef: Ref.ObjectRef<Long>
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        ChatbotFragment.handleTouch(firstRef, secondRef, fragment, touchRef, event)
        return false
    }
}
