/*
 * Converts dp to pixels with the system display density, rounding to the nearest pixel; for
 * example, 10 dp at density 2.75 gives 28.
 */
package units

import android.content.res.Resources
import kotlin.math.roundToInt

object Dimensions {
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
