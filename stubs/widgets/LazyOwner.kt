// Stand-in for a shrunk widget-library lambda (no public name): a lazily created value.
package widgets

class LazyOwner(private val create: () -> Any?) {
    companion object {
        @JvmStatic
        fun createValue(owner: LazyOwner): Any? = owner.create()
    }
}
