package lessondata

import java.io.Serializable

/** One item of a lesson (an exercise or a content page): what it asks, the choices it offers and its solution. */
data class LessonItem(
    val id: Long,
    val type: String,
    val prompt: String = "",
    val options: List<String> = emptyList(),
    val solution: List<String> = emptyList()
) : Serializable {
    /** Whether [answer] is the solution, case and surrounding blanks aside. */
    fun isCorrect(answer: List<String>) = answer.map { it.trim().lowercase() } == solution.map { it.trim().lowercase() }

    /** Whether [first] and [second] are two halves of one solution pair (0 and 1, 2 and 3, …). */
    fun isPair(first: String, second: String): Boolean {
        val (a, b) = solution.indexOf(first) to solution.indexOf(second)
        return a >= 0 && b >= 0 && a != b && a / 2 == b / 2
    }
}

/** How far the learner is in the lesson. */
data class LessonProgress(val completedItems: Int, val totalItems: Int)
