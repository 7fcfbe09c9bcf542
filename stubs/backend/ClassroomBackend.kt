// Stand-in for the classroom backend (a server): the classes each learner joined by their code.
package backend

object ClassroomBackend {
    class ClassInfo(val code: String, val name: String, val teacherName: String)

    private val joined = HashMap<String?, MutableList<ClassInfo>>()

    /** The class that [code] names: its teacher is the one who made the code. */
    fun find(code: String) = ClassInfo(code.uppercase(), "Class ${code.uppercase()}", "Teacher ${code.take(2).uppercase()}")

    @Synchronized
    fun join(userId: String?, code: String) = find(code).also { info -> joined.getOrPut(userId) { mutableListOf() }.run { removeAll { it.code == info.code }; add(info) } }

    @Synchronized
    fun classes(userId: String?): List<ClassInfo> = joined[userId].orEmpty().toList()

    class Assignment(val lessonId: Long, val title: String)

    /** The lessons the teachers of [userId]'s classes set: each class its first two lessons of the level its code's length names. */
    fun assignments(userId: String?) = classes(userId).flatMap { info ->
        (1..2).map { Assignment(100L * info.code.length.coerceIn(1, 6) + it, "${info.name}: lesson $it") }
    }
}
