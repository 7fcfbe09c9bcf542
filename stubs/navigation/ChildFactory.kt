// Stand-in for a navigation library's child factory: builds a child screen from its configuration.
package navigation

class ChildConfig(@JvmField val key: String)

fun interface ChildFactory {
    fun create(config: ChildConfig): Any
}
