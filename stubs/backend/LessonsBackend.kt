// Stand-in for the lessons backend (a server): evaluates lesson answers, reports level and language progress.
package backend

import java.io.IOException

object LessonsBackend {
    /** The levels the course has, by value (1 = A1 … 6 = C2), and the target languages it teaches. */
    val levels = (1..6).toList()
    val languages = listOf("en", "de", "es", "fr")
    private val levelNames = listOf("A1", "A2", "B1", "B2", "C1", "C2")
    private const val PASS_PERCENTAGE = 50

    /** False while the server can't be reached. */
    @Volatile
    var reachable = true

    class LessonResult(
        val correctAnswers: Int,
        val totalAnswers: Int,
        val solutionPercentage: Int,
        val successful: Boolean,
        val stars: Int?,
        val askFeedback: Boolean,
        val hint: String?,
        val recommendedLevel: Int?,
        val recommendedLevelTitle: String?,
        val recommendedLevelSubTitle: String?
    )

    /** Evaluates a finished lesson of [lessonType] from whether each answer was correct. */
    fun evaluateLesson(lessonType: String, answers: List<Boolean>): LessonResult {
        check()
        val correct = answers.count { it }
        val percentage = if (answers.isEmpty()) 0 else correct * 100 / answers.size
        val successful = percentage >= PASS_PERCENTAGE
        val stars = when {
            lessonType == "PLACEMENT_TEST" || lessonType.startsWith("PA_EXAM") -> null
            percentage == 100 -> 3
            percentage >= 75 -> 2
            successful -> 1
            else -> 0
        }
        val level = if (lessonType == "PLACEMENT_TEST") 1 + percentage * (levels.size - 1) / 100 else null
        return LessonResult(
            correct, answers.size, percentage, successful, stars, successful,
            if (successful) null else "Answer at least $PASS_PERCENTAGE% correctly to pass.",
            level, level?.let { "Level ${levelNames[it - 1]}" }, level?.let { "Your recommended level" }
        )
    }

    /** Percent done of each level of [language] for a learner at [currentLevel]: levels below it are done. */
    fun levelProgress(language: String, currentLevel: Int?): Map<Int, Int> {
        check()
        require(language in languages) { "unknown language $language" }
        return levels.associateWith { if (currentLevel != null && it < currentLevel) 100 else 0 }
    }

    /** Percent of the course done in each language, [currentLevel] being reached in [language]. */
    fun languageProgress(language: String?, currentLevel: Int?): Map<String, Int> {
        check()
        val done = levelProgress(language ?: return languages.associateWith { 0 }, currentLevel).values.average().toInt()
        return languages.associateWith { if (it == language) done else 0 }
    }

    private fun check() {
        if (!reachable) throw IOException("lessons backend unreachable")
    }
}
