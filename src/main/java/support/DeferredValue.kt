package support

/** A value computed on first use. */
class DeferredValue(private val compute: () -> Any?) {
    private val value by lazy(compute)

    companion object {
        @JvmStatic
        fun resolve(deferred: DeferredValue): Any? = deferred.value
    }
}
