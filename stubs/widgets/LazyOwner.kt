// Stand-in for a widget library's lazily created value.
package widgets

class LazyOwner(private val create: () -> Any?) {
    companion object {
        @JvmStatic
        fun createValue(owner: LazyOwner): Any? = owner.create()
    }
}
