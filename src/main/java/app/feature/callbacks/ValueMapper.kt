/*
 * Maps one value by kind: a learn item to its id, a Context to a ContextWrapper's base or null,
 * SQLite rows to Ints, or a pending event state to a copy.
 */
package app.feature.callbacks

import android.content.Context
import android.content.ContextWrapper

class ValueMapper(private val kind: Int) : (Any) -> Any? {
    override fun invoke(parcelable: (Any)): Any? = when (kind) {
        0 -> (parcelable as learnitems.LearnItem).id
        1 -> (parcelable as j7.f_2).d()
        2 -> (parcelable as Context).let {
            if (it is ContextWrapper) it.baseContext else null
        }
        // Steps through every row, truncating column 0 from Long to Int; with no rows the result
        // is an empty list.
        3 -> {
            val statement = parcelable as androidx.sqlite.SQLiteStatement
            buildList {
                while (statement.step()) {
                    add(statement.getLong(0).toInt())
                }
            }
        }
        else -> (parcelable as analytics.AnalyticsEvent.PendingEventState).copy()
    }
}
