/*
 * Maps the six course levels to their numeric value and to the icon shown for them in the
 * placement test's evaluation.
 */
package level

import androidx.annotation.DrawableRes
import com.xeropan.student.R

/**
 * The course levels, by their numeric value.
 */
enum class Level(val value: Int, @DrawableRes val placementTestEvaluationIcon: Int) {
    A1(1, R.drawable.level_evaluation_a1),
    A2(2, R.drawable.level_evaluation_a2),
    B1(3, R.drawable.level_evaluation_b1),
    B2(4, R.drawable.level_evaluation_b2),
    C1(5, R.drawable.level_evaluation_c1),
    C2(6, R.drawable.level_evaluation_c2);

    companion object {
        /**
         * Throws NoSuchElementException for any value outside 1 to 6, since first finds no match.
         */
        @JvmStatic
        fun fromValue(value: Int): Level = entries.first { it.value == value }
    }
}
