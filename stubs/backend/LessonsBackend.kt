// Stand-in for the lessons backend (a server): serves a lesson's items, evaluates lesson answers, reports level and language progress.
package backend

import java.io.IOException
import lessondata.LessonItem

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

    private val words = listOf("house" to "Haus", "dog" to "Hund", "tree" to "Baum", "water" to "Wasser", "book" to "Buch")
    private val itemTypes = listOf("SINGLE_CHOICE", "DRAG_AND_DROP", "WORD_PUZZLE", "MEMORY", "IMAGE_DESCRIPTOR")
    private const val ITEMS_PER_LESSON = 2

    /** The items of lesson [lessonId]: the id picks each item's exercise type and the word it practises. */
    fun lessonItems(lessonId: Long): List<LessonItem> {
        check()
        return (0 until ITEMS_PER_LESSON).map { n ->
            val index = ((lessonId + n) % words.size).toInt()
            val (word, translation) = words[index]
            val choices = (0 until 3).map { words[(index + it) % words.size].first }.let { it.drop(n + 1) + it.take(n + 1) }
            val id = lessonId * 10 + n
            when (val type = itemTypes[((lessonId + n) % itemTypes.size).toInt()]) {
                "DRAG_AND_DROP" -> LessonItem(id, type, "Drag \"$translation\" onto its word", choices, listOf(word))
                "WORD_PUZZLE" -> word.map { it.toString() }.let { LessonItem(id, type, "Spell \"$translation\"", it.drop(1) + it.take(1), it) }
                "MEMORY" -> words[(index + 1) % words.size].let { (other, otherTranslation) ->
                    LessonItem(id, type, "Find the pairs", listOf(word, other, translation, otherTranslation), listOf(word, translation, other, otherTranslation))
                }
                "IMAGE_DESCRIPTOR" -> LessonItem(id, type, "What is on the picture? ($translation)", emptyList(), listOf(word))
                else -> LessonItem(id, type, "Choose the word for \"$translation\"", choices, listOf(word))
            }
        }
    }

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
