package search

/** A lesson found by the lesson search. */
data class SearchLessonItem(val lessonId: Long, val title: String)
