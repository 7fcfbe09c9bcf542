package app.lambdas

/** A list entry and the content it shows. */
class Item(private val content: Any?) {
    fun content(): Any? = content
}
