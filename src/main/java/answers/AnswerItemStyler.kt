package answers

import android.util.TypedValue
import databinding.AnswerItemBinding

object AnswerItemStyler {
    /** Pads the answer [horizontalDp] at its sides and keeps its row at least [minHeightDp] tall. */
    @JvmStatic
    fun style(binding: AnswerItemBinding, horizontalDp: Int, minHeightDp: Int) = with(binding.answerText) {
        fun px(dp: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
        setPadding(px(horizontalDp), paddingTop, px(horizontalDp), paddingBottom)
        minHeight = px(minHeightDp)
    }
}
