package lessons

/** A lesson and its content data. */
class Lesson(private val data: Any?) {
    fun data(): Any? = data
}
