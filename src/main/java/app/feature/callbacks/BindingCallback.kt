/*
 * Dispatches two-argument callbacks by kind, and every branch returns Unit. Kind 0 starts a lesson
 * for the given item, and kind 1 restarts the chatbot conversation when a result bundle carries
 * the restart value. Kind 2 binds a consent row's switch to the settings view model. Any other
 * kind shows linked text on a text row through a wrapped function.
 */
package app.feature.callbacks

import app.drarinex.databinding.ConsentRowBinding
import app.drarinex.databinding.LinkedTextRowBinding
import android.os.Bundle
import com.xeropan.student.feature.dashboard.learn.LearnFragment
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment
import com.xeropan.student.feature.dashboard.settings.consent_settings.ConsentModeSettingsFragment
import learnitems.LearnItem

class BindingCallback(private val target: Any, private val kind: Int) : (Any, Any) -> Any? {

    /**
     * Wrapping a bare function selects kind 3, the linked-text branch, which hands that function
     * to TextLinks.show.
     */
    constructor(function: (Any) -> Unit) : this(
        target = function,
        kind = 3
    )

    override fun invoke(p1: Any, p2: Any): Any? {
        return when (kind) {
            0 -> {
                val fragment = target as LearnFragment
                val item = p1 as LearnItem
                // The position is only cast, but an argument that is not an Int still throws.
                p2 as Int
                fragment.viewModel.startLesson(item)
                Unit
            }
            1 -> {
                val fragment = target as ChatbotFragment
                p1 as String
                val bundle = p2 as Bundle
                // Only the exact restart_conversation_result string triggers a restart; a missing
                // key gives null and does nothing.
                if (bundle.getString("restart_conversation_bundle_key") == "restart_conversation_result") {
                    val chatbotFragmentViewModel = fragment.getViewModel()
                    chatbotFragmentViewModel.onRestartConversation()
                }
                Unit
            }
            2 -> {
                val fragment = target as ConsentModeSettingsFragment
                val item = p1 as androidx.databinding.ViewDataBinding
                p2 as ia.ConsentSetting

                (item as? ConsentRowBinding)?.let {
                    p8.ConsentRowBinder.bindSwitch(it, fragment.viewModel)
                }
                Unit
            }
            else -> {
                val function = target as Function1<*, *>
                val tag = p1 as androidx.databinding.ViewDataBinding
                p2 as n8.LinkedText
                // Only LinkedTextRowBinding rows with a text view proceed, and then linkedText must be non-null or the
                // !! throws.
                if (tag is LinkedTextRowBinding) {
                    tag.textView?.let { textView ->
                        gb.TextLinks.show(textView, tag.linkedText!!.text, function as Function1<*, Unit>)
                    }
                }
                Unit
            }
        }
    }
}
