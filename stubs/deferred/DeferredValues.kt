// Stand-in for a Firebase components internal (obfuscated): a primary and a secondary value, each made on first use.
package deferred

class DeferredValues(primary: () -> Any?, secondary: () -> Any?) {
    private val primary by lazy(primary)
    private val secondary by lazy(secondary)

    companion object {
        @JvmStatic
        fun createPrimary(values: DeferredValues): Any? = values.primary

        @JvmStatic
        fun createSecondary(values: DeferredValues): Any? = values.secondary
    }
}
