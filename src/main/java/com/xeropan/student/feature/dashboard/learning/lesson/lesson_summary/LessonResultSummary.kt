package com.xeropan.student.feature.dashboard.learning.lesson.lesson_summary

import com.xeropan.student.model.core.LessonType
import java.io.Serializable

/**
 * The evaluated result of a finished lesson.
 */
data class LessonResultSummary(
    val isSuccessful: Boolean,
    val showLessonFeedback: Boolean,
    val correctAnswers: Int = 0,
    val totalAnswers: Int = 0,
    val solutionPercentage: Int = 0,
    val actualReachedStars: Int? = null,
    val hintText: String? = null,
    val recommendedLevel: Int? = null,
    val recommendedLevelTitle: String? = null,
    val recommendedLevelSubTitle: String? = null
) : Serializable

/**
 * What the result is computed from: the lesson's type and whether each answer was correct.
 */
data class LessonResultSummaryArgs(val lessonType: LessonType, val answers: List<Boolean>) : Serializable
