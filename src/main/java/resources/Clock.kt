package resources

import android.content.Context

/** The app's string resources, for code that holds no Context. */
class Clock(private val context: Context) {
    fun getString(id: Int): String = context.getString(id)

    fun getString(id: Int, vararg args: Any): String = context.getString(id, *args)

    fun getFormattedString(id: Int, vararg args: Any): String = getString(id, *args)
}
