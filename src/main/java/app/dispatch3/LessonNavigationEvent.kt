/*
 * Defines the navigation and UI events a lesson screen can emit: three argument-free events as
 * data objects, and three that carry lesson, item, exercise or progress data. Because the class is
 * sealed, a when over these events can be exhaustive without an else branch.
 */
package app.dispatch3

import lessondata.LessonItem
import lessondata.LessonProgress

sealed class LessonNavigationEvent {
    data object StartValidationSheetMiniGrammarTooltip : LessonNavigationEvent()
    data object StartValidationSheetDraggingTooltip : LessonNavigationEvent()
    data object NavigateToLessonResultSummary : LessonNavigationEvent()
    data class NavigateToLessonItem(
        val lessonId: Long,
        val lessonItem: LessonItem,
        val isFirstItem: Boolean,
    ) : LessonNavigationEvent()
    data class NavigateToLeaveMiniGrammarFeedback(
        val lessonId: Long,
        val exerciseId: Long,
    ) : LessonNavigationEvent()
    data class SetLessonProgress(val lessonProgress: LessonProgress) : LessonNavigationEvent()
}
