package app.lambdas

import android.app.Activity
import android.content.Context
import events.Event
import lessons.Lesson
import app.progress.StreakGroup
import app.progress.StreakGroupHelper
import analytics.AnalyticsEvent.PendingEventState

// Runs one of several bundled one-argument bodies, selected by kind.
internal class DispatchingFunction1(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Null when the Context is not an Activity.
        0 -> (p1 as Context) as? Activity
        1 -> (p1 as Item).content()
        2 -> {
            // Only checks the type: a non-Event argument throws ClassCastException.
            p1 as Event
            Unit
        }
        3 -> (p1 as PendingEventState).copy(pendingEvent = null)
        4 -> (p1 as Lesson).data()
        5 -> {
            // Indents a line by four spaces; blank lines shorter than the indent become the indent.
            var line = p1 as String
            if (line.isBlank()) {
                // A blank line of four or more characters, such as six spaces, stays as is; "ab"
                // becomes "    ab".
                if (line.length < 4) {
                    line = "    "
                }
            } else {
                line = "    " + line
            }
            line
        }
        else -> StreakGroupHelper.fromType((p1 as StreakGroup).type)
    }
}
