package app.lists

/** Items looked up by their index. */
class IndexedSource(private val items: List<Any?>) {
    companion object {
        /** The item at [index], or null when there is none. */
        @JvmStatic
        fun resolve(source: IndexedSource, index: Int?): Any? = index?.let { source.items.getOrNull(it) }
    }
}
