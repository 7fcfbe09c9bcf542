/*
 * A practice lesson's id and title, compared by value as a data class.
 */
package practicelessons

data class PracticeLessonItem(val lessonId: Long, val title: String)
