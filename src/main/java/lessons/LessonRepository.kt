/*
 * Turns a finished lesson's answers into the summary shown after it. The lesson type and the
 * answer list go to the backend's evaluation, and each field of its result is copied one to one
 * into a LessonResultSummary.
 */
package lessons

import backend.LessonsBackend
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummary
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryArgs

/**
 * Lesson results, evaluated by the lessons backend.
 */
class LessonRepository(private val backend: LessonsBackend = LessonsBackend) {

    suspend fun getLessonResultSummary(args: LessonResultSummaryArgs): LessonResultSummary {
        // The type is sent by its enum name, so renaming a LessonType constant changes what the
        // backend receives.
        val result = backend.evaluateLesson(args.lessonType.name, args.answers)
        return LessonResultSummary(
            isSuccessful = result.successful,
            showLessonFeedback = result.askFeedback,
            correctAnswers = result.correctAnswers,
            totalAnswers = result.totalAnswers,
            solutionPercentage = result.solutionPercentage,
            actualReachedStars = result.stars,
            hintText = result.hint,
            recommendedLevel = result.recommendedLevel,
            recommendedLevelTitle = result.recommendedLevelTitle,
            recommendedLevelSubTitle = result.recommendedLevelSubTitle
        )
    }
}
