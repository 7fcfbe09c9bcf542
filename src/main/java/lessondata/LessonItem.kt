package lessondata

/** One item of a lesson (an exercise or a content page). */
data class LessonItem(val id: Long, val type: String)

/** How far the learner is in the lesson. */
data class LessonProgress(val completedItems: Int, val totalItems: Int)
