package app.progress

import com.xeropan.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import com.xeropan.student.feature.dashboard.learning.lesson.streak.model.StreakItem

/** The kind of a streak row, in the order of its list view types: chart, badge, card. */
enum class StreakType { CHART, BADGE, CARD }

/** Whether a row's animation plays or stays still. */
enum class LottieState { PLAY, IDLE }

/** The screen a streak row is shown in. */
enum class ShownIn { LESSON_RESULT }

object StreakGroupHelper {
    /** The list view type of a row of [type]: 0 chart, 1 badge, 2 card. */
    @JvmStatic
    fun fromType(type: StreakType): Int = type.ordinal

    /** The rows the lesson result shows for [streak]: the week, the streak badge, the card to go on. */
    @JvmStatic
    fun groups(streak: EarnedStreak): List<StreakGroup> = listOf(
        StreakGroup(StreakType.CHART, streak.week, null, ShownIn.LESSON_RESULT),
        StreakGroup(StreakType.BADGE, listOf(StreakItem(streak.days.toString(), true)), LottieState.PLAY, ShownIn.LESSON_RESULT),
        StreakGroup(StreakType.CARD, emptyList(), null, ShownIn.LESSON_RESULT)
    )
}
