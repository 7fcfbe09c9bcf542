// Stand-in for the learning-content backend (a server): the lessons of each course level and the expressions met in them, computed from the learner's languages and level.
package backend

object LearningBackend {
    private val levelNames = listOf("A1", "A2", "B1", "B2", "C1", "C2")
    private const val LESSONS_PER_LEVEL = 5
    private const val EXPRESSIONS_PER_LESSON = 3

    class Lesson(val id: Long, val title: String, val finished: Boolean)
    class Expression(val id: Long, val text: String, val translation: String)
    class ExpressionModule(val id: Long, val title: String, val lessonId: Long, val expressions: List<Expression>)

    /** The levels of the course, by number (1 = A1) and name. */
    fun levels(): Map<Int, String> = levelNames.withIndex().associate { it.index + 1 to it.value }

    /** The lessons of [level] in [language]; the levels below the learner's [currentLevel] are finished. */
    fun lessons(language: String, level: Int, currentLevel: Int) = (1..LESSONS_PER_LEVEL).map {
        Lesson(level * 100L + it, "${levelNames[level - 1]} ${language.uppercase()} $it", level < currentLevel)
    }

    /** One module per lesson the learner reached, with the expressions of [language] met in it, translated to [source]. */
    fun expressionModules(language: String, source: String, currentLevel: Int) =
        (1..currentLevel).flatMap { lessons(language, it, currentLevel) }.map { lesson ->
            ExpressionModule(lesson.id, lesson.title, lesson.id, (1..EXPRESSIONS_PER_LESSON).map {
                Expression(lesson.id * 10 + it, "$language ${lesson.id}.$it", "$source ${lesson.id}.$it")
            })
        }
}
