package assignments

/** A lesson that the class's teacher assigned. */
data class AssignmentItem(val lessonId: Long, val title: String)
