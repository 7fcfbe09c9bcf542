package app.rendato

/** Items looked up by their index. */
class IndexedLookup(private val items: List<Any?>) {
    /** The item at [index], or null when there is none. */
    fun get(index: Int?): Any? = index?.let { items.getOrNull(it) }
}
