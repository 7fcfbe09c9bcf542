/*
 * Forwards the ChatbotFragment's resume and pause lifecycle events to its view model's
 * onFragmentResumed and onFragmentPaused, and ignores every other event. It receives events only
 * after it is added to a lifecycle.
 */
package app.chatbot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment

class ChatbotLifecycleObserver(
    val fragment: ChatbotFragment
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                fragment.getViewModel().onFragmentResumed()
            }
            Lifecycle.Event.ON_PAUSE -> {
                fragment.getViewModel().onFragmentPaused()
            }
            else -> {}
        }
    }
}
