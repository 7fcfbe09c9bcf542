package shared

/** A source whose value is obtained on first use. */
class LazySource(private val source: () -> Any?) {
    private val value by lazy(source)

    companion object {
        @JvmStatic
        fun obtain(lazySource: LazySource): Any? = lazySource.value
    }
}
