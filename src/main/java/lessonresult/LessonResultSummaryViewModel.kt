/*
 * Describes the result screen's view model as a contract. It exposes state flows for the summary,
 * the layout variant and the leave-review button's visibility, plus an action flow for one-shot
 * actions. setup receives the lesson id, the summary arguments and an optional streak, and the
 * remaining methods are the screen's animation and button callbacks.
 */
package lessonresult

import action.ActionFlow
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummary
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryArgs
import com.xeropan.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import kotlinx.coroutines.flow.StateFlow
import visibility.LeaveReviewButtonVisibility

interface LessonResultSummaryViewModel {
    val resultSummary: StateFlow<LessonResultSummary>
    val appearance: StateFlow<LessonResultAppearance>
    val leaveReviewButtonVisibility: StateFlow<LeaveReviewButtonVisibility>
    val actionFlow: ActionFlow<LessonResultAction>

    /**
     * streak may be null, and ShowResult carries the same nullable EarnedStreak, so a result can
     * reach the screen without any streak.
     */
    fun setup(lessonId: Long, lessonResultSummary: LessonResultSummaryArgs, streak: EarnedStreak?)
    fun onLayoutAnimationEnd()
    fun onPrimaryButtonClicked()
    fun onContinueClicked()
    fun onLeaveReviewClick()
}

/**
 * The layout variant of the result screen.
 */
enum class LessonResultAppearance {
    CORRECT_ANSWERS_WITHOUT_STARS, CORRECT_ANSWERS_WITH_STARS, PLACEMENT_TEST, SUBTITLE_WITH_GOALS_AND_STARS,
    SUBTITLE_WITHOUT_GOALS_WITH_STARS, PA_EXAM
}

/**
 * One-shot actions of the result screen.
 */
sealed class LessonResultAction {
    data class StarRevealed(val star: Int) : LessonResultAction()
    object ShowPerfectScore : LessonResultAction()
    object NavigateHome : LessonResultAction()
    data class RecommendedLevel(val level: Int) : LessonResultAction()
    data class ShowResult(val summary: LessonResultSummary, val streak: EarnedStreak?) : LessonResultAction()
    data class ContinueLesson(val lessonId: Long) : LessonResultAction()
    object LeaveReview : LessonResultAction()
    object Dismiss : LessonResultAction()
}
