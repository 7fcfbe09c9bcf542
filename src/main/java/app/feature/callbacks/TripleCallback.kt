/*
 * Dispatches three-argument callbacks by kind. Kind 0 updates the learn tabs' elevation from a
 * scroll state. Kind 1 builds the chatbot's outro conversation state with two localized buttons.
 * Any other kind lets the outer RecyclerView scroll nested only while the inner list is at its
 * top.
 */
package app.feature.callbacks

import androidx.recyclerview.widget.RecyclerView
import app.chatbot.ChatControlAction
import app.chatbot.ConversationPhase
import app.chatbot.reply.AiChatbotHandler
import com.xeropan.student.R
import com.xeropan.student.feature.dashboard.learn.LearnFragment
import com.xeropan.student.feature.dashboard.learning.chatbot.AiChatbot
import com.xeropan.student.model.core.LanguageRes.BG
import com.xeropan.student.model.core.LanguageRes.ES
import com.xeropan.student.model.core.LanguageRes.FR
import com.xeropan.student.model.core.LanguageRes.JA
import com.xeropan.student.model.core.LanguageRes.TR
import com.xeropan.student.model.user.User

/**
 * Kind chooses which of three callbacks invoke performs; the casts throw when the arguments do not
 * match that kind.
 */
class TripleCallback(private val target: Any, private val kind: Int) : Function3<Any, Any, Any, Any?> {
    override fun invoke(primaryItem: Any, position: Any, state: Any): Any? = when (kind) {
        0 -> {
            val fragment = target as LearnFragment
            val view = primaryItem as RecyclerView
            // The position is only cast; the nullable Int state goes to updateTabsElevation, whose
            // return value is this branch's result.
            position as Int
            fragment.updateTabsElevation(view, state as Int?)
        }
        1 -> {
            val handler = target as AiChatbotHandler
            val user = primaryItem as User
            // The second argument is passed on as the state's unreadCount.
            val existingResends = position as Int
            val chatbot = state as AiChatbot
            with(handler) {
                val possibleResponses = emptyList<Nothing>()
                // The text is chosen by the parent language of the handler's chatbot target
                // language. Only BG, ES, FR, TR and JA have strings, and any other language throws
                // IllegalArgumentException before any action is built.
                val outroText = when (handler.chatbot.targetLanguage.parentLanguageRes) {
                    BG -> R.string.ai_chatbot_outro_button_bg_close_umbrella
                    ES -> R.string.ai_chatbot_outro_button_es_close_umbrella
                    FR -> R.string.ai_chatbot_outro_button_fr_close_umbrella
                    TR -> R.string.ai_chatbot_outro_button_tr_close_umbrella
                    JA -> R.string.ai_chatbot_outro_button_jp_close_umbrella
                    else -> throw IllegalArgumentException("There is no ai chatbot outro text for this language: " + handler.chatbot.targetLanguage.parentLanguageRes)
                }
                val closeUmbrellaOutroAction = createHelpAction(
                    textId = outroText,
                    action = ChatControlAction.CLOSE
                )
                // The second button uses the matching do_not_close string, with the same five
                // languages and the same throw for others; for example, JA picks
                // ai_chatbot_outro_button_jp_do_not_close_umbrella.
                val outroText2 = when (handler.chatbot.targetLanguage.parentLanguageRes) {
                    BG -> R.string.ai_chatbot_outro_button_bg_do_not_close_umbrella
                    ES -> R.string.ai_chatbot_outro_button_es_do_not_close_umbrella
                    FR -> R.string.ai_chatbot_outro_button_fr_do_not_close_umbrella
                    TR -> R.string.ai_chatbot_outro_button_tr_do_not_close_umbrella
                    JA -> R.string.ai_chatbot_outro_button_jp_do_not_close_umbrella
                    else -> throw IllegalArgumentException("There is no ai chatbot outro text for this language: " + handler.chatbot.targetLanguage.parentLanguageRes)
                }
                val doNotCloseUmbrellaOutroAction = createHelpAction(
                    textId = outroText2,
                    action = ChatControlAction.CLOSE
                )

                // The state carries both actions with the close one first, an empty list as the
                // second part, and the OUTRO phase.
                createConversationState(
                    user = user,
                    actions = listOf(closeUmbrellaOutroAction, doNotCloseUmbrellaOutroAction),
                    unreadCount = existingResends,
                    secondPart = possibleResponses,
                    phase = ConversationPhase.OUTRO
                )
            }
        }
        else -> {
            val recyclerView = target as RecyclerView
            val scrolledView = primaryItem as RecyclerView
            position as Int
            state as Int
            // canScrollVertically(-1) is false only at the top, so nested scrolling is enabled
            // only there; after scrolling down one row it is switched off.
            recyclerView.setNestedScrollingEnabled(!scrolledView.canScrollVertically(-1))
        }
    }
}
