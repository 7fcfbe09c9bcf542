// Stand-in for a shrunk library lambda (obfuscated, no public name): a lazy initializer whose body runs on first use.
package lazyinit

class LazyInitializer(initializer: () -> Any?) {
    private val value by lazy(initializer)

    companion object {
        @JvmStatic
        fun initialize(initializer: LazyInitializer): Any? = initializer.value
    }
}
