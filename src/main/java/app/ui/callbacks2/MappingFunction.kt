/*
 * Puts several unrelated one-argument mappings behind a single Function1, selected by mode. They
 * give a view type for an expression list item, a chat item's id, or a view's parent. Others set
 * single-top on nav options, copy analytics properties or a pending event state, or look up a
 * streak group. Each mode casts its argument and throws on the wrong type.
 */
package app.ui.callbacks2

import analytics.AnalyticsProperties
import android.view.View
import androidx.navigation.NavOptionsBuilder
import app.chatbot.ChatItem as ChatbotItem
import analytics.AnalyticsEvent as EventState
import expressionlist.ExpressionListItem
import app.progress.StreakGroup
import app.progress.StreakGroupHelper

class MappingFunction(
    private val mode: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                p1 as ExpressionListItem
                // Maps Module to 0, ExpressionEntry to 1, Header to 2, Footer to 3 and the Loading
                // object to 4. The when has no else branch.
                return when (p1) {
                    is ExpressionListItem.Module -> 0
                    is ExpressionListItem.ExpressionEntry -> 1
                    is ExpressionListItem.Header -> 2
                    is ExpressionListItem.Footer -> 3
                    ExpressionListItem.Loading -> 4
                }
            }
            1 -> return (p1 as ChatbotItem).id
            // Gives null when the view has no parent or its parent is not a View.
            2 -> return (p1 as View).parent as? View
            3 -> {
                (p1 as NavOptionsBuilder).launchSingleTop = true
                return Unit
            }
            4 -> return (p1 as AnalyticsProperties).copy(isActive = true)
            5 -> return (p1 as AnalyticsProperties).copy(isActive = true)
            6 -> return StreakGroupHelper.fromType((p1 as StreakGroup).type)
            else -> return (p1 as EventState.PendingEventState).copy(pendingEvent = null)
        }
    }
}
