package textutil

/** Strips markup tags, so only the visible text remains. */
object TextCleaner {
    private val tag = Regex("<[^>]*>")

    fun clean(text: String): String = text.replace(tag, "").trim()
}
