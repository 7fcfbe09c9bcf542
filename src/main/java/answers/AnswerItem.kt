package answers

data class Answer(val id: Long, val text: String)

/** An answer row of an exercise. */
data class AnswerItem(val answer: Answer, val isSelected: Boolean = false)
